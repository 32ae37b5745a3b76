package oracle.jbo;

/* Stand-in for the business-components framework: a row of attributes, by index or by name. */
public interface Row {
  Object getAttribute(int index);
  Object getAttribute(String name);
  void setAttribute(String name, Object value);
}
