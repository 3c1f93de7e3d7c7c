/*
 * Declares the sample Contact type's properties in a static block, so loading the class registers
 * its EntityType; its display name is the Name field.
 */
package entity;

import gw.api.financials.IMoney;
import gw.entity.EntityPropertyInfo;
import gw.entity.EntityType;

import java.util.Date;

/**
 * Sample entity of the host stand-in's data model: a contact with data columns of each kind, an
 * array of addresses, a one-to-one note, and properties that PropertyExtractor leaves out.
 */
public class Contact extends KeyableBean {

  static {
    new EntityType(Contact.class,
        EntityPropertyInfo.column("Name", String.class, "varchar"),
        EntityPropertyInfo.column("FoundedYear", Integer.class, "year"),
        EntityPropertyInfo.column("LastContacted", Date.class, "datetime"),
        EntityPropertyInfo.column("Active", Boolean.class, "bit"),
        EntityPropertyInfo.column("Balance", IMoney.class, "money"),
        EntityPropertyInfo.column("email", String.class, "varchar"),
        EntityPropertyInfo.typekey("ContactType"),
        EntityPropertyInfo.column("SearchName", String.class, "varchar").with("denorm"),
        EntityPropertyInfo.column("HiddenNote", String.class, "varchar").with("hidden"),
        EntityPropertyInfo.column("InternalNote", String.class, "varchar").with("internal"),
        EntityPropertyInfo.column("InternalOnlyNote", String.class, "varchar").with("internalOnly"),
        EntityPropertyInfo.column("EntityHiddenNote", String.class, "varchar").with("hiddenInEntity"),
        EntityPropertyInfo.array("Addresses", Address[].class, "Contact"),
        EntityPropertyInfo.array("PrimaryAddress", Address[].class, "Contact").with("oneToOneArray"),
        EntityPropertyInfo.oneToOne("Note", Note.class, "Contact"),
        EntityPropertyInfo.edgeLink("Manager", Contact.class));
  }

  @Override
  public String getDisplayName() {
    return (String) getFieldValue("Name");
  }
}
