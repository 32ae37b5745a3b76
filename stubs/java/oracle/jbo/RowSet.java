package oracle.jbo;

/* Stand-in for the business-components framework: a set of rows that a query fills. */
public interface RowSet extends RowIterator {
  void executeQuery();
}
