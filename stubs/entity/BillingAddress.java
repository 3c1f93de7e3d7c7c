package entity;

import gw.entity.EntityType;

/**
 * Sample entity of the host stand-in's data model: a subtype of Address.
 */
public class BillingAddress extends Address {

  static {
    new EntityType(BillingAddress.class);
  }
}
