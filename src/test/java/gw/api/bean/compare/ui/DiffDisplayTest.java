/*
 * Fixes the default locale and time zone, then checks three things. It checks which display class
 * DiffDisplayFactory builds for an entity diff, including lookup through registered supertypes and
 * the default class. It checks labels, types and child visibility of entity rows. It also checks
 * how property rows format dates, booleans, money and numbers in both PropertyDiffDisplay and
 * BasePropertyDiffDisplay.
 */
package gw.api.bean.compare.ui;

import com.google.common.collect.ImmutableMap;

import entity.Address;
import entity.BillingAddress;
import entity.Contact;
import entity.KeyableBean;

import gw.api.bean.compare.EntityDiff;
import gw.api.bean.compare.EntityDiffImpl;
import gw.api.bean.compare.EntityMatchImpl;
import gw.api.bean.compare.PropertyDiff;
import gw.api.bean.compare.PropertyDiffImpl;
import gw.api.financials.IMoney;
import gw.api.reflect.PropertyExtractor;
import gw.entity.IEntityType;
import gw.lang.reflect.IPropertyInfo;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Tests the diff display factory and the entity and property rows of a diff view.
 */
public class DiffDisplayTest {

  /**
   * These hold the JVM defaults from before the class ran, so restoreFormats can put them back.
   */
  private static Locale _oldLocale;
  private static TimeZone _oldTimeZone;

  /**
   * Hides every child row whose type is not CHANGED.
   */
  public static class ChangedOnlyDisplay<T extends KeyableBean> extends EntityDiffDisplay<T> {
    public ChangedOnlyDisplay(EntityDiff<T> diff, DiffDisplay.Type diffType) {
      super(diff, diffType);
    }

    @Override
    protected boolean isChildVisible(DiffDisplay child) {
      return child.getType() == DiffDisplay.Type.CHANGED;
    }
  }

  /**
   * Exposes BaseEntityDiffDisplay's constructor, so the factory can instantiate it.
   */
  public static class BaseDisplay<T extends KeyableBean> extends BaseEntityDiffDisplay<T> {
    public BaseDisplay(EntityDiff<T> diff, DiffDisplay.Type diffType) {
      super(diff, diffType);
    }
  }

  /**
   * The expected strings below depend on the default locale and time zone; US and UTC make them
   * fixed.
   */
  @BeforeClass
  public static void setUpFormats() {
    _oldLocale = Locale.getDefault();
    _oldTimeZone = TimeZone.getDefault();
    Locale.setDefault(Locale.US);
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
  }

  @AfterClass
  public static void restoreFormats() {
    Locale.setDefault(_oldLocale);
    TimeZone.setDefault(_oldTimeZone);
  }

  /**
   * Add-only diffs let any bean be used without building a matching second bean.
   */
  private static <T extends KeyableBean> EntityDiff<T> added(T bean) {
    return EntityDiffImpl.createAddOnly(bean, Collections.<IPropertyInfo>emptySet());
  }

  private static PropertyDiff diff(String property, Object source, Object compare) {
    return new PropertyDiffImpl<Object>(PropertyExtractor.getProperty(new Contact().getIntrinsicType(), property), source, compare);
  }

  /**
   * Checks both property row classes; equal texts mean UNCHANGED here.
   */
  private static void assertRows(String property, Object source, Object compare, String oldValue, String newValue) {
    PropertyDiff diff = diff(property, source, compare);
    // A row is expected to be UNCHANGED exactly when its old and new texts are equal.
    DiffDisplay.Type type = oldValue.equals(newValue) ? DiffDisplay.Type.UNCHANGED : DiffDisplay.Type.CHANGED;
    // The empty body makes an anonymous subclass, so both row classes are checked against the same
    // expectations.
    for (DiffDisplay row : Arrays.<DiffDisplay>asList(new PropertyDiffDisplay(diff), new BasePropertyDiffDisplay(diff) {})) {
      assertEquals(Arrays.<Object>asList(property, oldValue, newValue, type),
          Arrays.<Object>asList(row.getLabel(), row.getOldValue(), row.getNewValue(), row.getType()));
    }
  }

  @Test
  public void testFactoryPicksRegisteredSupertypeOrDefaultClass() {
    // Address maps to BaseDisplay and KeyableBean to ChangedOnlyDisplay; other types must find one
    // of these through their supertypes.
    DiffDisplayFactory factory = new DiffDisplayFactory(ImmutableMap.<IEntityType, Class<? extends DiffDisplay>>of(
        new Address().getIntrinsicType(), BaseDisplay.class, KeyableBean.TYPE.get(), ChangedOnlyDisplay.class));
    DiffDisplay display = factory.createDiffDisplayForDiff(added(new Address()), DiffDisplay.Type.CHANGED);
    assertSame(BaseDisplay.class, display.getClass());
    assertSame(DiffDisplay.Type.CHANGED, display.getType());
    // BillingAddress has no entry, so the Address entry is used; Contact falls back to the
    // KeyableBean entry.
    assertSame(BaseDisplay.class, factory.createDiffDisplayForDiff(added(new BillingAddress()), null).getClass());
    assertSame(ChangedOnlyDisplay.class, factory.createDiffDisplayForDiff(added(new Contact()), null).getClass());
    // With an empty map the factory builds a plain EntityDiffDisplay.
    assertSame(EntityDiffDisplay.class, new DiffDisplayFactory(ImmutableMap.<IEntityType, Class<? extends DiffDisplay>>of())
        .createDiffDisplayForDiff(added(new Contact()), null).getClass());
  }

  @Test(expected = IllegalStateException.class)
  public void testFactoryRejectsClassWithoutConstructor() {
    // PropertyDiffDisplay has no constructor taking an entity diff and a type, so creating it must
    // throw IllegalStateException.
    new DiffDisplayFactory(ImmutableMap.<IEntityType, Class<? extends DiffDisplay>>of(
        new Contact().getIntrinsicType(), PropertyDiffDisplay.class)).createDiffDisplayForDiff(added(new Contact()), null);
  }

  @Test
  public void testEntityRows() {
    Contact acme = new Contact();
    acme.setFieldValue("Name", "Acme");
    EntityDiffDisplay<Contact> row = new EntityDiffDisplay<Contact>(new EntityDiffImpl<Contact>(
        new EntityMatchImpl<Contact>(acme, new Contact()), Collections.<IPropertyInfo>emptySet()), DiffDisplay.Type.UNCHANGED);
    BaseDisplay<Contact> baseRow = new BaseDisplay<Contact>(added(acme), DiffDisplay.Type.CHANGED);
    // Both labels are the type name, a colon and the display name of acme, which is the source in
    // one diff and the added bean in the other.
    assertEquals(Arrays.<Object>asList("Contact:Acme", DiffDisplay.Type.UNCHANGED, "Contact:Acme", DiffDisplay.Type.CHANGED),
        Arrays.<Object>asList(row.getLabel(), row.getType(), baseRow.getLabel(), baseRow.getType()));

    // A null type is passed on purpose; only the children's types matter here.
    ChangedOnlyDisplay<Contact> hiding = new ChangedOnlyDisplay<Contact>(added(new Contact()), null);
    for (EntityDiffDisplay<?> parent : Arrays.<EntityDiffDisplay<?>>asList(row, hiding)) {
      // row is added as a child of itself as well as of hiding; children are only stored, never
      // walked.
      parent.addChild(row);
      parent.addChild(baseRow);
    }
    // The plain display shows every child; hiding keeps only baseRow, whose type is CHANGED.
    assertEquals(Arrays.<DiffDisplay>asList(row, baseRow), row.getVisibleChildren());
    assertEquals(Arrays.<DiffDisplay>asList(row, baseRow), hiding.getAllChildren());
    assertEquals(Arrays.<DiffDisplay>asList(baseRow), hiding.getVisibleChildren());
  }

  @Test
  public void testPropertyRowsFormatValues() {
    // 9 hours after the epoch is 9:00 AM on Jan 1 in UTC.
    Date nineAm = new Date(9 * 3600000L);
    // When the times fall on different days, only the dates are expected; on the same day, dates
    // and times are expected; a null side gives an empty string.
    assertRows("LastContacted", nineAm, new Date(33 * 3600000L), "Jan 1, 1970", "Jan 2, 1970");
    assertRows("LastContacted", nineAm, new Date(19 * 3600000L + 1800000L), "Jan 1, 1970 9:00:00 AM", "Jan 1, 1970 7:30:00 PM");
    assertRows("LastContacted", nineAm, null, "Jan 1, 1970", "");
    // Booleans are expected as Yes and No.
    assertRows("Active", true, false, "Yes", "No");
    IMoney money = new IMoney(new BigDecimal("1234.5"), Currency.getInstance("USD"));
    // The same money on both sides gives equal text, so this row is UNCHANGED.
    assertRows("Balance", money, money, "$1,234.50", "$1,234.50");
    // A null source gives an empty string, and the long is formatted with grouping.
    assertRows("ArchivePartition", null, 12345L, "", "12,345");
    // For the year-typed FoundedYear the two row classes differ: the base class gives "1999", and
    // PropertyDiffDisplay gives "1,999".
    PropertyDiff diff = diff("FoundedYear", 1999, null);
    assertEquals("1999", new BasePropertyDiffDisplay(diff) {}.getOldValue());
    assertEquals("1,999", new PropertyDiffDisplay(diff).getOldValue());
  }
}
