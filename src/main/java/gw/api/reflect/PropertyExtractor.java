package gw.api.reflect;

import com.google.common.collect.Sets;
import com.guidewire.commons.entity.type2.IEntityPropInfoInternal;
import com.guidewire.pl.system.internal.InternalMethods;

import gw.api.system.PLLoggerCategory;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEdgeLinkPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.entity.IOneToOnePropertyInfo;
import gw.entity.ITypekeyPropertyInfo;
import gw.lang.PublishInGosu;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeInfo;
import gw.util.concurrent.LocklessLazyVar;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;

import org.slf4j.Logger;

@PublishInGosu
public class PropertyExtractor {

  private IEntityType _typeToExtract;
  private Set<IPropertyInfo> _filteredProperties;
  private Logger _logger = PLLoggerCategory.APPLICATION;

  public PropertyExtractor(IEntityType typeToExtract) {
    _typeToExtract = typeToExtract;
    // This must run after _typeToExtract is assigned, because building the filtered set reads that
    // field.
    _filteredProperties = getFilteredProperties();
  }

  private void trace(String message) {
    if (_logger.isTraceEnabled()) {
      _logger.trace(message);
    }
  }

  public static IPropertyInfo getProperty(IType owner, String propertyName) {
    return owner.getTypeInfo().getProperty(propertyName);
  }

  public IEntityType getOwnerType() {
    return _typeToExtract;
  }

  /**
   * These names are the only exclusions, and only getDataProperties applies them. Because the set
   * is a TreeSet on PROPERTY_COMPARATOR, a later contains() matches by name rather than by object
   * identity.
   */
  private Set<IPropertyInfo> getFilteredProperties() {
    ITypeInfo typeInfo = _typeToExtract.getTypeInfo();
    Set<IPropertyInfo> filteredProperties = 
        Sets.newTreeSet(PROPERTY_COMPARATOR);
    // Names the type does not define are skipped, so the set can hold anywhere from zero to three
    // entries.
    addIfNotNull(filteredProperties,
        typeInfo.getProperty("ArchivePartition"),
        typeInfo.getProperty("ArchiveID"),
        typeInfo.getProperty("ValidationLevel"));
    return filteredProperties;
  }

  private void addIfNotNull(Set<IPropertyInfo> propertySet, 
                            IPropertyInfo... properties) {
    for (IPropertyInfo property : properties) {
      if (property != null) {
        propertySet.add(property);  
      }
    }
  }

  private boolean isExtractableLink(IPropertyInfo property) {
    return isLink(property) &&
        isValidOwnersType(property.getOwnersType()) &&
        isValidProperty(property);
  }

  private boolean isExtractableFK(IPropertyInfo property) {
    return isForeignKey(property)
            && isValidOwnersType(property.getOwnersType())
            && isValidProperty(property);
  }

  private boolean isExtractableArray(IPropertyInfo property) {
    return isArrayLink(property) &&
        isValidOwnersType(property.getOwnersType()) &&
        isValidProperty(property);
  }

  /**
   * Unlike the other link checks, this one does not require the owner type to be under "entity.".
   */
  private boolean isExtractableOneToOne(IPropertyInfo property) {
    return isOneToOneLink(property) &&
        isValidProperty(property);
  }

  /**
   * isColumn is checked before the cast, so the cast cannot fail. Typekey properties qualify
   * without the denormalization test that columns must pass.
   */
  private boolean isExtractableProperty(IPropertyInfo property) {
    return isValidProperty(property)                       
            && !isFilteredProperty(property)
            && isValidOwnersType(property.getOwnersType())
            && (
              (isColumn(property)
              && InternalMethods.asIQueryablePropertyInfoInternal((IColumnPropertyInfo) property)
                      .isNonDenormColumnOrArrayOrLink())
              || isTypeKey(property)
            );

  }

  /**
   * The result covers foreign keys, non-one-to-one arrays, one-to-one links and edge links, so it
   * overlaps the narrower getters.
   */
  public Collection<IEntityPropertyInfo> getAllLinks() {
    Collection<IEntityPropertyInfo> links =
        Sets.newTreeSet(PROPERTY_COMPARATOR);
    for (IPropertyInfo prop :
            _typeToExtract.getTypeInfo().getProperties()) {
      if (isExtractableLink(prop)) {
        trace("(getAllLinks) => included property " + prop.getName());
        links.add((IEntityPropertyInfo) prop);
      }
    }
    return links;
  }
  
  /**
   * init runs on the first get() rather than during field initialization, so _typeToExtract is
   * already set by then. Later calls return the same collection.
   */
  private LocklessLazyVar<Collection<ILinkPropertyInfo>> fkLinks = 
      new LocklessLazyVar<Collection<ILinkPropertyInfo>>() {
        @Override
        protected Collection<ILinkPropertyInfo> init() {
          Collection<ILinkPropertyInfo> links = 
              Sets.newTreeSet(PROPERTY_COMPARATOR);
          for (IPropertyInfo prop : _typeToExtract.getTypeInfo().getProperties()) {
            if (isExtractableFK(prop)) {
              trace("(getFKLinks) => included property " + prop.getName());
              links.add((ILinkPropertyInfo) prop);
            }
          }
          return links;
        }
  };
  
  public Collection<ILinkPropertyInfo> getFKLinks() {
    return fkLinks.get();
  }

  public Collection<IOneToOnePropertyInfo> getOneToOneLinks() {
    Collection<IOneToOnePropertyInfo> links =
        Sets.newTreeSet(PROPERTY_COMPARATOR);
    for (IPropertyInfo prop :
            _typeToExtract.getTypeInfo().getProperties()) {
      if (isExtractableOneToOne(prop)) {
        trace("(getOneToOneLinks) => included property " + prop.getName());
        links.add((IOneToOnePropertyInfo) prop);
      }
    }
    return links;
  }

  public Collection<IArrayPropertyInfo> getArrayLinks() {
    Collection<IArrayPropertyInfo> links =
        Sets.newTreeSet(PROPERTY_COMPARATOR);
    for (IPropertyInfo prop :
            _typeToExtract.getTypeInfo().getProperties()) {
      if (isExtractableArray(prop)) {
        trace("(getArrayLinks) => included property " + prop.getName());
        links.add((IArrayPropertyInfo) prop);
      }
    }
    return links;
  }

  public Collection<IPropertyInfo> getDataProperties() {
    Collection<IPropertyInfo> props = 
        Sets.newTreeSet(PROPERTY_COMPARATOR);
    for (IPropertyInfo prop :
            _typeToExtract.getTypeInfo().getProperties()) {
      if (isExtractableProperty(prop)) {
        trace("(getDataProperties) => included property " +
                prop.getName());
        props.add(prop);
      }
    }
    return props;
  }

  /**
   * Compares the declaring type's name by prefix only; "entity.Foo" passes and "Foo" does not.
   */
  private boolean isValidOwnersType(IType type) {
    return type.getName().startsWith("entity.");
  }

  /**
   * Non-entity properties need only to be neither hidden nor internal; the entity-specific checks
   * apply only to IEntityPropertyInfo.
   */
  private boolean isValidProperty(IPropertyInfo prop) {
    return !prop.isHidden()
              && !prop.isInternal()
              && (!(prop instanceof IEntityPropertyInfo)
                  || isValidEntityProperty(
                          InternalMethods.asIEntityPropInfoInternal(
                                  (IEntityPropertyInfo) prop)
                                ));
  }

  private boolean isValidEntityProperty(IEntityPropInfoInternal prop) {
    return !prop.isAutogenerated()
             && !prop.isInternalOnlyField()
             && !prop.isDenorm()
             && !prop.isHidden_Entity();
  }

  private boolean isColumn(IPropertyInfo property) {
    return property instanceof IColumnPropertyInfo;
  }

  private boolean isTypeKey(IPropertyInfo property) {
    return property instanceof ITypekeyPropertyInfo;
  }

  private boolean isFilteredProperty(IPropertyInfo prop) {
    return _filteredProperties.contains(prop);
  }

  /**
   * Virtual links are excluded, so getFKLinks returns only links whose internal info reports
   * isVirtual() as false.
   */
  private boolean isForeignKey(IPropertyInfo property) {
    return property instanceof ILinkPropertyInfo &&
              !InternalMethods.asILinkPropInfoInternal((ILinkPropertyInfo) property).isVirtual();
  }

  /**
   * Arrays that report isOneToOneArray() are rejected here and so are left out of getArrayLinks.
   */
  private boolean isArrayLink(IPropertyInfo property) {
    return property instanceof IArrayPropertyInfo &&
            !InternalMethods.asIArrayPropInfoInternal((IArrayPropertyInfo) property).isOneToOneArray();
  }

  private boolean isOneToOneLink(IPropertyInfo property) {
    return property instanceof IOneToOnePropertyInfo;
  }

  private boolean isEdgeLink(IPropertyInfo property) {
    return property instanceof IEdgeLinkPropertyInfo;
  }

  private boolean isLink(IPropertyInfo prop) {
    return isForeignKey(prop) || isArrayLink(prop) ||
    		isOneToOneLink(prop) || isEdgeLink(prop);
  }

  /**
   * Orders names case-insensitively and breaks ties case-sensitively, so names differing only in
   * case stay distinct. For example, "abc" and "ABC" tie ignoring case, then compareTo gives
   * 'a'(97) − 'A'(65) > 0, so "ABC" sorts first. Only properties with identical names collapse
   * into one entry in a set.
   */
  private static final Comparator<IPropertyInfo> PROPERTY_COMPARATOR = new Comparator<IPropertyInfo>() {
    @Override
    public int compare(IPropertyInfo p1, IPropertyInfo p2) {
      int result = p1.getName().compareToIgnoreCase(p2.getName());
      if (result == 0) {
        result = p1.getName().compareTo(p2.getName());
      }
      return result;
    }
  };

}
