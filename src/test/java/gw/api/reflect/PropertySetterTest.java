/*
 * Checks PropertySetter.addToArray against Contact.Addresses. An Address or a BillingAddress
 * subtype is linked and then found by LinkedBeans in the order added. A Note or a Contact is
 * refused with IllegalArgumentException, and its Contact field stays null.
 */
package gw.api.reflect;

import static org.junit.Assert.*;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;
import entity.KeyableBean;
import entity.Note;

import gw.api.bean.LinkedBeans;
import gw.entity.IArrayPropertyInfo;

import java.util.Arrays;

import org.junit.Test;

/**
 * Tests that PropertySetter adds a bean of the array's element type or a subtype, and rejects any other.
 */
public class PropertySetterTest {

  @Test
  public void addedBeansAreFoundAsArrayElements() {
    Contact owner = new Contact();
    Address address = new Address();
    BillingAddress billing = new BillingAddress();
    PropertySetter.addToArray(owner, addresses(owner), address);
    PropertySetter.addToArray(owner, addresses(owner), billing);
    assertEquals(Arrays.<Address>asList(address, billing), LinkedBeans.getArrayWithRetired(owner, "Addresses", Address.class));
  }

  @Test
  public void rejectsBeansOfOtherTypesAndAddsNothing() {
    Contact owner = new Contact();
    for (KeyableBean bean : new KeyableBean[]{new Note(), new Contact()}) {
      try {
        PropertySetter.addToArray(owner, addresses(owner), bean);
        // Reached only when addToArray failed to throw; the bean's text names the type that got
        // through.
        fail(bean.toString());
      } catch (IllegalArgumentException expected) {
      }
      // A refused bean must be left unlinked.
      assertNull(bean.getFieldValue("Contact"));
    }
  }

  /**
   * Looks up the array property through the owner's entity type info; the cast is needed because
   * getProperty returns IQueryablePropertyInfo.
   */
  private static IArrayPropertyInfo addresses(Contact owner) {
    return (IArrayPropertyInfo) owner.getIntrinsicType().getTypeInfo_Entity().getProperty("Addresses");
  }
}
