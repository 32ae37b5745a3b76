package oracle.jbo;

/* Stand-in for the business-components framework: a component that can be removed from its module. */
public interface ComponentObject {
  void remove();
}
