package oracle.jbo.domain;

import oracle.jbo.StructureDef;

/* Stand-in for the business-components framework: the attributes of a structured domain, in order. */
public class DomainStructureDef implements StructureDef {
  final DomainAttributeDef[] mAttrs;

  public DomainStructureDef(DomainAttributeDef[] attrs) {
    mAttrs = attrs;
  }
}
