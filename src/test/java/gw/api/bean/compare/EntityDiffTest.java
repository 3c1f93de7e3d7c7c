/*
 * Builds contacts with a name and an email and checks several things about them. It checks what an
 * EntityDiffImpl reports for a matched pair with one property ignored, and that add-only and
 * remove-only diffs set the right flags. It also checks PropertyDiffImpl for changes, data types
 * and equality, and EntityMatchImpl for equality and for how the entity type is chosen.
 */
package gw.api.bean.compare;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;

import gw.api.reflect.PropertyExtractor;
import gw.entity.IEntityType;
import gw.lang.reflect.IPropertyInfo;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Tests entity diffs, property diffs and entity matches on the sample data model.
 */
public class EntityDiffTest {

  /**
   * Property infos always come from the Contact type, so two calls with the same name give a diff
   * of the same property.
   */
  private static IPropertyInfo prop(String name) {
    return PropertyExtractor.getProperty(new Contact().getIntrinsicType(), name);
  }

  private static Contact contact(String name, String email) {
    Contact contact = new Contact();
    contact.setFieldValue("Name", name);
    contact.setFieldValue("email", email);
    return contact;
  }

  @Test
  public void testDiffOfMatchLeavesOutIgnoredProperty() {
    // Only email is ignored, so the two contacts still differ in Name.
    Set<IPropertyInfo> ignore = Collections.singleton(prop("email"));
    EntityDiff<Contact> diff = new EntityDiffImpl<Contact>(new EntityMatchImpl<Contact>(contact("A", "a@x"), contact("B", "b@x")), ignore);
    // The expected count of six applies with email left out of the diff.
    assertEquals(6, diff.getPropertyDifferences().size());
    // contains works through PropertyDiffImpl equality: same property and same two values.
    assertTrue(diff.getPropertyDifferences().contains(new PropertyDiffImpl<Object>(prop("Name"), "A", "B")));
    assertTrue(diff.hasChanges());
    assertFalse(diff.isAdded() || diff.isRemoved());
    // The expected text is the entity type in brackets followed by the names of the two sides.
    assertEquals("[Contact]: A -> B", diff.toString());
    // The two contacts differ only in the ignored email, so the diff reports no changes.
    assertFalse(new EntityDiffImpl<Contact>(new EntityMatchImpl<Contact>(contact("A", "a@x"), contact("A", "b@x")), ignore).hasChanges());
  }

  @Test
  public void testAddOnlyAndRemoveOnly() {
    Set<IPropertyInfo> none = Collections.<IPropertyInfo>emptySet();
    // An add-only diff has just a compare side; it counts as added and as changed.
    EntityDiff<Contact> added = EntityDiffImpl.createAddOnly(contact("B", null), none);
    assertTrue(added.isAdded() && !added.isRemoved() && added.hasChanges());
    EntityDiff<Contact> removed = EntityDiffImpl.createRemoveOnly(contact("A", null), none);
    assertTrue(removed.isRemoved() && !removed.isAdded() && removed.hasChanges());
  }

  @Test
  public void testPropertyDiff() {
    // Two nulls are not a change, but null to "A" is.
    assertFalse(new PropertyDiffImpl<Object>(prop("Name"), null, null).hasChanges());
    assertTrue(new PropertyDiffImpl<Object>(prop("Name"), null, "A").hasChanges());
    // FoundedYear carries a data type named "year"; ContactType has none, so getDataType returns
    // null.
    assertEquals("year", new PropertyDiffImpl<Object>(prop("FoundedYear"), 1, 2).getDataType().getName());
    assertNull(new PropertyDiffImpl<Object>(prop("ContactType"), "a", "b").getDataType());
    PropertyDiffImpl<Object> diff = new PropertyDiffImpl<Object>(prop("Name"), "A", "B");
    assertEquals(new PropertyDiffImpl<Object>(prop("Name"), "A", "B"), diff);
    // The values are the same but the property differs, so the diffs are not equal.
    assertNotEquals(new PropertyDiffImpl<Object>(prop("email"), "A", "B"), diff);
  }

  @Test
  public void testEntityMatch() {
    Contact a = new Contact();
    Contact b = new Contact();
    EntityMatchImpl<Contact> match = new EntityMatchImpl<Contact>(a, b);
    // Swapping source and compare still gives an equal match with the same hashCode.
    assertEquals(new EntityMatchImpl<Contact>(b, a), match);
    assertEquals(new EntityMatchImpl<Contact>(b, a).hashCode(), match.hashCode());
    assertNotEquals(new EntityMatchImpl<Contact>(a, new Contact()), match);
    // An EntityMatch that is not an EntityMatchImpl is never equal, even when it holds the same
    // two beans.
    assertFalse(match.equals(new EntityMatch<Contact>() {
      public Contact getSource() { return a; }
      public Contact getCompare() { return b; }
      public IEntityType getEntityType() { return a.getIntrinsicType(); }
    }));
    // With a null source the type comes from the compare side; with both sides present this case
    // gives Address, not the subtype.
    assertEquals("BillingAddress", new EntityMatchImpl<Address>(null, new BillingAddress()).getEntityType().getRelativeName());
    assertEquals("Address", new EntityMatchImpl<Address>(new Address(), new BillingAddress()).getEntityType().getRelativeName());
  }
}
