/*
 * Uses one matcher that compares Name and then a related bean through the matcher context. The
 * same test class serves as a context that hands back that matcher and records which bean it was
 * asked about. The tests cover the null-safe comparison helpers, related-entity matching through
 * the context (including a cycle) and the ordering given by PropertyMatchPrioritizer.
 */
package gw.api.bean.compare;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;
import entity.KeyableBean;

import gw.entity.IEntityType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tests the matcher base classes and the property match prioritizer.
 */
public class MatcherTest {

  /**
   * The test context stores here the bean that was passed to getSpecificMatcher, so a test can
   * check what was delegated.
   */
  private KeyableBean _askedFor;

  /**
   * Matches beans of equal name whose related beans (manager or contact) match.
   */
  private final InitializableMatcherBase<KeyableBean> _matcher = new InitializableMatcherBase<KeyableBean>() {
    // Contacts are related through Manager, and every other bean through Contact.
    public boolean doEntitiesMatch(KeyableBean e1, KeyableBean e2) {
      String link = e1 instanceof Contact ? "Manager" : "Contact";
      return areBothNullOrEqual(e1.getFieldValue("Name"), e2.getFieldValue("Name"))
          && doRelatedEntitiesMatch((KeyableBean) e1.getFieldValue(link), (KeyableBean) e2.getFieldValue(link));
    }

    public Comparator<KeyableBean> getMatchPrioritizer(KeyableBean toBeMatched) {
      return null;
    }
  };

  /**
   * The context returns the one shared matcher for every bean and type, so related beans are
   * matched by the same rules.
   */
  private final MatcherContext _context = new MatcherContext() {
    public <T extends KeyableBean> EntityMatcher<T> getSpecificMatcher(T bean) {
      _askedFor = bean;
      // An unchecked cast; the shared matcher is typed for KeyableBean.
      return (EntityMatcher<T>) _matcher;
    }

    public EntityMatcher<KeyableBean> findMatcher(IEntityType type) {
      return _matcher;
    }
  };

  private static Contact contact(String name) {
    Contact contact = new Contact();
    contact.setFieldValue("Name", name);
    return contact;
  }

  @Test
  public void testNullSafeComparisons() {
    String a = "a";
    // A separate String instance, so the helpers are shown to use equality, not identity.
    String otherA = new String("a");
    assertTrue(_matcher.areBothNullOrEqual(null, null));
    assertTrue(_matcher.areBothNullOrEqual(a, otherA));
    assertFalse(_matcher.areBothNullOrEqual(null, a));
    assertFalse(_matcher.areBothNullOrEqual(a, "b"));
    assertTrue(_matcher.areBothNotNullAndEqual(a, otherA));
    assertFalse(_matcher.areBothNotNullAndEqual(null, a));
    assertFalse(_matcher.areBothNotNullAndEqual(a, "b"));
    // Here one null side counts as agreement, unlike areBothNotNullAndEqual.
    assertTrue(_matcher.areBothEqualOrAtLeastOneNull(null, a));
    assertTrue(_matcher.areBothEqualOrAtLeastOneNull(a, otherA));
    assertFalse(_matcher.areBothEqualOrAtLeastOneNull(a, "b"));
  }

  @Test
  public void testRelatedEntitiesMatchThroughContext() {
    // init must run first, because doRelatedEntitiesMatch gets its matchers from this context.
    _matcher.init(_context);
    Contact c1 = contact("A");
    Contact c2 = contact("A");
    Contact m1 = contact("M");
    Contact m2 = contact("M");
    // c1 and m1 point at each other, and so do c2 and m2, so matching c1 with c2 leads back to the
    // same pair; the assertion needs that cycle to end with true.
    c1.setFieldValue("Manager", m1);
    m1.setFieldValue("Manager", c1);
    c2.setFieldValue("Manager", m2);
    m2.setFieldValue("Manager", c2);
    assertTrue(_matcher.doRelatedEntitiesMatch(c1, c2));
    // The managers' names now differ, so the pair through Manager fails and the whole match fails.
    m2.setFieldValue("Name", "N");
    assertFalse(_matcher.doRelatedEntitiesMatch(c1, c2));

    Address a = new Address();
    a.setFieldValue("Contact", c1);
    BillingAddress b = new BillingAddress();
    b.setFieldValue("Contact", c1);
    // Same empty name and same Contact, yet an Address and a BillingAddress do not match.
    assertFalse(_matcher.doRelatedEntitiesMatch(a, b));
    // getSpecificMatcher hands the bean to the context, which records b and returns the shared
    // matcher.
    assertSame(_matcher, _matcher.getSpecificMatcher(b));
    assertSame(b, _askedFor);
  }

  @Test
  public void testPrioritizerPrefersNonNullMatchesThenAgreeingNulls() {
    Contact base = contact("A");
    Contact nameOnly = contact("A");
    nameOnly.setFieldValue("FoundedYear", 1999);
    Contact nullOnly = contact("B");
    Contact both = contact("A");
    // "Missing" is not a Contact property, and the ordering below is expected to hold regardless
    // of it.
    PropertyMatchPrioritizer<Contact> prioritizer =
        new PropertyMatchPrioritizer<Contact>(base, new String[]{"FoundedYear", "Missing", "Name"});
    List<Contact> candidates = Arrays.asList(nullOnly, nameOnly, both);
    Collections.sort(candidates, prioritizer);
    // Against base (Name A, no year): both agrees on both properties; nameOnly differs on year but
    // shares a non-null name; nullOnly only agrees on the null year. A non-null match therefore
    // ranks above an agreeing null.
    assertEquals(Arrays.asList(both, nameOnly, nullOnly), candidates);
    // Candidates that agree with base in the same way compare as 0.
    assertEquals(0, prioritizer.compare(both, contact("A")));
  }
}
