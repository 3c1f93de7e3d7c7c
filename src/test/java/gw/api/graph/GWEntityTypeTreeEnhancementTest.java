/*
 * Checks that GWEntityTypeTreeEnhancement's static add methods record in a Tree an edge from a
 * property's owner type to a linked type. Each edge carries a PropertyAttribute naming the
 * property and its cardinality. A plain column is refused. The entity types come from TypeSystem
 * lookups of the sample entity classes.
 */
package gw.api.graph;

import static org.junit.Assert.assertEquals;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;
import entity.KeyableBean;

import gw.api.reflect.graph.Cardinality;
import gw.api.reflect.graph.PropertyAttribute;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Tests that GWEntityTypeTreeEnhancement adds parent-to-child type edges to a Tree.
 */
public class GWEntityTypeTreeEnhancementTest {

  private final IEntityType _contactType = (IEntityType) TypeSystem.get(Contact.class);
  private final IEntityType _addressType = (IEntityType) TypeSystem.get(Address.class);

  /**
   * Reads the attribute stored for the parent-child pair and checks both its property name and its
   * cardinality.
   */
  private static void assertChild(Tree tree, IEntityType parent, IEntityType child, String property, Cardinality cardinality) {
    PropertyAttribute attribute = tree.getAttribute(parent, child);
    assertEquals(property, attribute.getPropertyName());
    assertEquals(cardinality, attribute.getCardinality());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void addsChildrenFromPropertyReferences() {
    IEntityType billingType = (IEntityType) TypeSystem.get(BillingAddress.class);
    PropertyReference<Contact, Address[]> addresses = new PropertyReference<Contact, Address[]>(_contactType, "Addresses");
    Tree tree = new Tree();
    GWEntityTypeTreeEnhancement.addOneToOne(tree, new PropertyReference<KeyableBean, KeyableBean>(_addressType, "Contact"));
    GWEntityTypeTreeEnhancement.addOneToMany(tree, addresses);
    // The three-argument form adds the edge to the given subtype, BillingAddress, instead of the
    // array's element type; the raw Class cast is what needs the unchecked suppression.
    GWEntityTypeTreeEnhancement.addOneToMany(tree, addresses, (Class) BillingAddress.class);
    assertChild(tree, _addressType, _contactType, "Contact", Cardinality.ONE_TO_ONE);
    // Contact's children in the order they were added: Address from the two-argument call, then
    // BillingAddress.
    assertEquals(Arrays.<IEntityType>asList(_addressType, billingType), new ArrayList<IEntityType>(tree.getEdges(_contactType)));
    assertChild(tree, _contactType, _addressType, "Addresses", Cardinality.ONE_TO_MANY);
    assertChild(tree, _contactType, billingType, "Addresses", Cardinality.ONE_TO_MANY);
  }

  @Test(expected = IllegalArgumentException.class)
  public void addOneToOneRefusesAPropertyThatIsNotALink() {
    // Name is a column, not a link, so addOneToOne throws IllegalArgumentException.
    GWEntityTypeTreeEnhancement.addOneToOne(new Tree(), new PropertyReference<KeyableBean, KeyableBean>(_contactType, "Name"));
  }
}
