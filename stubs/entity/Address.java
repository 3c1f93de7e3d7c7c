package entity;

import gw.entity.EntityPropertyInfo;
import gw.entity.EntityType;

/**
 * Sample entity of the host stand-in's data model: an element of Contact.Addresses.
 */
public class Address extends KeyableBean {

  static {
    new EntityType(Address.class,
        EntityPropertyInfo.column("City", String.class, "varchar"),
        EntityPropertyInfo.foreignKey("Contact", Contact.class),
        EntityPropertyInfo.foreignKey("VisitedBy", Contact.class).with("virtual"));
  }
}
