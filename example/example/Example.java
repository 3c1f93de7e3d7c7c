/*
 * Builds a sample Contact with three addresses, one of them retired, and then uses the library in
 * three steps, printing each result. First it lists the owner's addresses, retired ones included.
 * Next it prints the property diff between the owner and a second Contact, sorted by label. Last
 * it traverses the owner's entity graph and prints it as DOT text.
 */
package example;

import com.google.common.base.Functions;

import entity.Address;
import entity.Contact;
import entity.KeyableBean;

import gw.api.bean.LinkedBeans;
import gw.api.bean.compare.EntityDiffImpl;
import gw.api.bean.compare.EntityMatchImpl;
import gw.api.bean.compare.PropertyDiff;
import gw.api.bean.compare.ui.PropertyDiffDisplay;
import gw.api.graph.EntityGraphTraverser;
import gw.api.graph.print.DotPrinter;
import gw.api.reflect.PropertySetter;
import gw.entity.IArrayPropertyInfo;
import gw.lang.reflect.IPropertyInfo;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Calls the library as its caller would, on the host stand-in's sample data model: an owner's
 * array elements, the diff of two versions of a contact, and the DOT text of a traversed graph.
 */
public class Example {

  public static void main(String[] args) {
    Contact owner = new Contact();
    owner.setFieldValue("Name", "Acme Ltd");
    IArrayPropertyInfo addresses = (IArrayPropertyInfo) owner.getIntrinsicType().getTypeInfo_Entity().getProperty("Addresses");
    for (String city : new String[]{"Leeds", "York", "Hull"}) {
      Address address = new Address();
      address.setFieldValue("City", city);
      PropertySetter.addToArray(owner, addresses, address);
      // The flag is set after the address is already in the array, so only Hull ends up retired.
      address.setRetired(city.equals("Hull"));
    }

    System.out.println("1. Addresses of " + owner.getDisplayName() + ", retired ones included:");
    // The WithRetired lookup is why Hull is still listed, with its marker.
    for (Address address : LinkedBeans.getArrayWithRetired(owner, "Addresses", Address.class)) {
      System.out.println("   " + address.getFieldValue("City") + (address.isRetired() ? " (retired)" : ""));
    }

    // Same name as the owner, plus three fields the owner never set, so those properties differ
    // and Name does not.
    Contact changed = new Contact();
    changed.setFieldValue("Name", "Acme Ltd");
    changed.setFieldValue("Active", Boolean.TRUE);
    changed.setFieldValue("FoundedYear", 1999);
    changed.setFieldValue("LastContacted", new Date(0));
    System.out.println("2. Diff of two versions of " + owner.getDisplayName() + ":");
    // The TreeMap prints rows sorted by label; a second diff with the same label would replace the
    // first.
    Map<String, PropertyDiffDisplay> rows = new TreeMap<String, PropertyDiffDisplay>();
    // The empty set means no property is left out of the diff.
    for (PropertyDiff diff : new EntityDiffImpl<Contact>(new EntityMatchImpl<Contact>(owner, changed),
        Collections.<IPropertyInfo>emptySet()).getPropertyDifferences()) {
      PropertyDiffDisplay row = new PropertyDiffDisplay(diff);
      rows.put(row.getLabel(), row);
    }
    for (PropertyDiffDisplay row : rows.values()) {
      System.out.println("   " + row.getLabel() + ": '" + row.getOldValue() + "' -> '" + row.getNewValue() + "' " + row.getType());
    }

    System.out.println("3. The graph reached from " + owner.getDisplayName() + ":");
    // The graph name "Contact" goes after "digraph", and each node is labelled with its toString
    // text.
    System.out.print(new DotPrinter().print(new EntityGraphTraverser(owner).traverse(), "Contact",
        Functions.<KeyableBean>toStringFunction()));
  }
}
