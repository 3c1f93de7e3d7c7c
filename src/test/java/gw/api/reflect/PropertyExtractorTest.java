/*
 * Checks which properties of the sample Contact and Address types PropertyExtractor returns for
 * each kind, comparing the names in order, and checks the static getProperty lookup.
 */
package gw.api.reflect;

import static org.junit.Assert.*;

import entity.Address;
import entity.Contact;

import gw.entity.IEntityType;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.TypeSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * Tests that PropertyExtractor lists each kind of property of the sample model, filtered and sorted by name.
 */
public class PropertyExtractorTest {

  private final IEntityType _contactType = (IEntityType) TypeSystem.get(Contact.class);

  @Test
  public void listsContactPropertiesByKindFilteredAndSortedByName() {
    PropertyExtractor extractor = new PropertyExtractor(_contactType);
    // Sorting ignores case, so "email" falls between ContactType and FoundedYear. The denorm,
    // hidden and internal columns Contact declares are left out.
    assertEquals(Arrays.<String>asList("Active", "Balance", "ContactType", "email", "FoundedYear", "LastContacted", "Name"),
        names(extractor.getDataProperties()));
    assertEquals(Arrays.<String>asList("Addresses"), names(extractor.getArrayLinks()));
    assertEquals(Arrays.<String>asList("Note"), names(extractor.getOneToOneLinks()));
    // Manager, an edge link, appears only among all links, and PrimaryAddress, marked
    // oneToOneArray, is not listed here or among the array links.
    assertEquals(Arrays.<String>asList("Addresses", "Manager", "Note"), names(extractor.getAllLinks()));
    // Contact declares no foreign keys.
    assertEquals(Arrays.<String>asList(), names(extractor.getFKLinks()));
    assertEquals("Addresses", PropertyExtractor.getProperty(_contactType, "Addresses").getName());
    // An unknown name gives null.
    assertNull(PropertyExtractor.getProperty(_contactType, "Nope"));
  }

  @Test
  public void foreignKeysLeaveOutVirtualLinks() {
    PropertyExtractor extractor = new PropertyExtractor((IEntityType) TypeSystem.get(Address.class));
    // Address also declares VisitedBy, but it is marked virtual and is left out of both lists.
    assertEquals(Arrays.<String>asList("Contact"), names(extractor.getFKLinks()));
    assertEquals(Arrays.<String>asList("Contact"), names(extractor.getAllLinks()));
  }

  /**
   * Maps properties to their names, keeping their order.
   */
  private static List<String> names(Collection<? extends IPropertyInfo> properties) {
    List<String> names = new ArrayList<String>();
    for (IPropertyInfo property : properties) {
      names.add(property.getName());
    }
    return names;
  }
}
