/*
 * Checks that LinkedBeans finds the same beans whether a property is given by its info object or
 * by its name. Address, BillingAddress and a Note all point at one Contact, and the retired ones
 * must still be returned. The second test checks that lookups by name reject unknown names, names
 * of the wrong kind of property, and bean classes that have no entity type, in each case with
 * IllegalArgumentException.
 */
package gw.api.bean;

import static org.junit.Assert.*;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;
import entity.KeyableBean;
import entity.Note;

import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityTypeInfo;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IOneToOnePropertyInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests that LinkedBeans finds array elements, one-to-one children and referencing beans, retired ones included.
 */
public class LinkedBeansTest {

  /** A bean class with no entity type. */
  private static class Untyped extends KeyableBean {
  }

  /**
   * Each pair of assertions must agree between the IPropertyInfo form and the String form of the
   * same lookup.
   */
  @Test
  public void findsLinkedBeansByPropertyAndByNameIncludingRetired() {
    Contact owner = new Contact();
    Address address = new Address();
    // Setting the Contact foreign key is what places the address in the owner's Addresses array
    // and among the references to the owner.
    address.setFieldValue("Contact", owner);
    // A BillingAddress pointing at the same owner is expected among the Addresses, so subtypes are
    // included.
    BillingAddress retired = new BillingAddress();
    retired.setFieldValue("Contact", owner);
    retired.setRetired(true);
    Note note = new Note();
    note.setFieldValue("Contact", owner);
    note.setRetired(true);
    IEntityTypeInfo contactInfo = owner.getIntrinsicType().getTypeInfo_Entity();
    ILinkPropertyInfo fk = (ILinkPropertyInfo) address.getIntrinsicType().getTypeInfo_Entity().getProperty("Contact");
    // The expected order is the order in which the beans were linked: address, then the retired
    // billing address.
    List<Address> addresses = Arrays.<Address>asList(address, retired);

    assertEquals(addresses, LinkedBeans.getArrayWithRetired(owner, (IArrayPropertyInfo) contactInfo.getProperty("Addresses"), Address.class));
    assertEquals(addresses, LinkedBeans.getArrayWithRetired(owner, "Addresses", Address.class));
    assertEquals(addresses, LinkedBeans.getDirectReferencesTo(owner, fk, Address.class));
    assertEquals(addresses, LinkedBeans.getDirectReferencesTo(owner, "Contact", Address.class));
    // The one-to-one child comes back as a one-element list even though the note is retired.
    assertEquals(Arrays.<Note>asList(note), LinkedBeans.getOneToOneWithRetired(owner, (IOneToOnePropertyInfo) contactInfo.getProperty("Note"), Note.class));
    assertEquals(Arrays.<Note>asList(note), LinkedBeans.getOneToOneWithRetired(owner, "Note", Note.class));
  }

  @Test
  public void byNameRejectsUnknownNamesNamesOfOtherKindsAndUntypedClasses() {
    Contact owner = new Contact();
    // "Nope" names no property, and "Note" names a one-to-one, not an array.
    for (String name : new String[]{"Nope", "Note"}) {
      try {
        LinkedBeans.getArrayWithRetired(owner, name, Address.class);
        fail(name);
      } catch (IllegalArgumentException expected) {
      }
    }
    // "Addresses" names an array, so the one-to-one lookup must reject it.
    for (String name : new String[]{"Nope", "Addresses"}) {
      try {
        LinkedBeans.getOneToOneWithRetired(owner, name, Note.class);
        fail(name);
      } catch (IllegalArgumentException expected) {
      }
    }
    // "City" exists but is not a foreign key, so it must be rejected like an unknown name.
    for (String name : new String[]{"Nope", "City"}) {
      try {
        LinkedBeans.getDirectReferencesTo(owner, name, Address.class);
        fail(name);
      } catch (IllegalArgumentException expected) {
      }
    }
    try {
      // "Contact" is a valid name, but Untyped has no entity type to look it up on.
      LinkedBeans.getDirectReferencesTo(owner, "Contact", Untyped.class);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
