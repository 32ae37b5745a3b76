package oracle.jbo;

/* Stand-in for the business-components framework: the definition of a structured domain's attributes. */
public interface StructureDef {
}
