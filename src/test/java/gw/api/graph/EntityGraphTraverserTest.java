/*
 * Builds small bean graphs by pointing each child's Contact field at a parent Contact, then checks
 * what EntityGraphTraverser.traverse() puts into its Graph. The tests cover node order, edges in
 * both directions, depth-first against breadth-first order, type and instance filters, retired
 * beans and the FAIL cycle strategy. Each test makes fresh beans, and the helper child links a
 * bean and returns it so creation and linking fit in one expression.
 */
package gw.api.graph;

import static org.junit.Assert.assertEquals;

import com.guidewire.commons.graph.CycleStrategy;

import entity.Address;
import entity.Contact;
import entity.KeyableBean;
import entity.Note;

import gw.api.graph.traverse.TraversalType;
import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests that EntityGraphTraverser walks the beans reachable from its roots into a Graph.
 */
public class EntityGraphTraverserTest {

  /**
   * Sets the bean's "Contact" field to the given contact and returns the same bean, keeping the
   * caller's type (Address, Note) through T.
   */
  private static <T extends KeyableBean> T child(T bean, Contact contact) {
    bean.setFieldValue("Contact", contact);
    return bean;
  }

  /**
   * Copies the traversal's nodes into a list so that assertEquals checks their order as well as
   * their members.
   */
  private static List<KeyableBean> nodes(EntityGraphTraverser traverser) {
    return new ArrayList<KeyableBean>(traverser.traverse().getNodes());
  }

  @Test
  public void traverseFromOneRootRecordsTheBackEdges() {
    Contact contact = new Contact();
    Address address1 = child(new Address(), contact);
    Address address2 = child(new Address(), contact);
    Note note = child(new Note(), contact);
    // A linked pair that cannot be reached from contact; the first assertion shows it stays out of
    // the graph.
    child(new Address(), new Contact());
    Graph<KeyableBean> graph = new EntityGraphTraverser(contact).traverse();
    assertEquals(Arrays.<KeyableBean>asList(contact, address1, address2, note), new ArrayList<KeyableBean>(graph.getNodes()));
    // The children appear as contact's edges in the order they were created.
    assertEquals(Arrays.<KeyableBean>asList(address1, address2, note), new ArrayList<KeyableBean>(graph.getEdges(contact)));
    // The note also has an edge back to its parent, so the link is recorded from both ends.
    assertEquals(Arrays.<KeyableBean>asList(contact), new ArrayList<KeyableBean>(graph.getEdges(note)));
  }

  @Test
  public void twoRootsDepthFirstAndBreadthFirst() {
    Contact contact1 = new Contact();
    Address address1 = child(new Address(), contact1);
    Address address2 = child(new Address(), contact1);
    Contact contact2 = new Contact();
    Note note = child(new Note(), contact2);
    // Both orders begin with the roots address1 and note. Depth-first finishes contact1's branch
    // (contact1, then address2) before reaching contact2. Breadth-first takes contact1 and
    // contact2, one level from the roots, before address2.
    assertEquals(Arrays.<KeyableBean>asList(address1, note, contact1, address2, contact2),
        nodes(new EntityGraphTraverser(address1, note)));
    assertEquals(Arrays.<KeyableBean>asList(address1, note, contact1, contact2, address2),
        nodes(new EntityGraphTraverser(address1, note).withTraversalType(TraversalType.BREADTH_FIRST)));
  }

  @Test
  public void filtersLeaveOutRefusedTypesAndInstances() {
    Contact contact = new Contact();
    Address address1 = child(new Address(), contact);
    final Address address2 = child(new Address(), contact);
    Note note = child(new Note(), contact);
    assertEquals(Arrays.<KeyableBean>asList(contact, address1, address2),
        nodes(new EntityGraphTraverser(contact).withTypeFilter(new TraversalFilter<IEntityType>() {
          @Override
          public boolean accept(IEntityType type) {
            // Refusing the Note type by its relative name drops note and keeps contact and both
            // addresses.
            return !type.getRelativeName().equals("Note");
          }
        })));
    assertEquals(Arrays.<KeyableBean>asList(contact, address1, note),
        nodes(new EntityGraphTraverser(contact).withInstanceFilter(new TraversalFilter<KeyableBean>() {
          @Override
          public boolean accept(KeyableBean bean) {
            // Compares by identity, so only the address2 instance is refused and note is still
            // reached.
            return bean != address2;
          }
        })));
  }

  @Test
  public void retiredElementIsLeftOutUnlessIncluded() {
    Contact contact = new Contact();
    Address address = child(new Address(), contact);
    // A retired child is left out by default and comes back with withIncludeRetired(true).
    address.setRetired(true);
    assertEquals(Arrays.<KeyableBean>asList(contact), nodes(new EntityGraphTraverser(contact)));
    assertEquals(Arrays.<KeyableBean>asList(contact, address),
        nodes(new EntityGraphTraverser(contact).withIncludeRetired(true)));
  }

  /**
   * One link already makes a cycle, because the edge from the address back to contact reaches a
   * node already in the graph, and FAIL turns that into IllegalStateException.
   */
  @Test(expected = IllegalStateException.class)
  public void failStrategyThrowsOnACycle() {
    Contact contact = new Contact();
    child(new Address(), contact);
    new EntityGraphTraverser(contact).withCycleStrategy(CycleStrategy.FAIL).traverse();
  }
}
