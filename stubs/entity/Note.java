package entity;

import gw.entity.EntityPropertyInfo;
import gw.entity.EntityType;

/**
 * Sample entity of the host stand-in's data model: the one-to-one child Contact.Note.
 */
public class Note extends KeyableBean {

  static {
    new EntityType(Note.class,
        EntityPropertyInfo.column("Text", String.class, "varchar"),
        EntityPropertyInfo.foreignKey("Contact", Contact.class));
  }
}
