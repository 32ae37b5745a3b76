package oracle.jbo;

/* Stand-in for the business-components framework: a module's database transaction. */
public interface Transaction {
  void connect(String url);
  void commit();
}
