package oracle.jbo;

/* Stand-in for the business-components framework: a cursor over rows. */
public interface RowIterator {
  Row first();
  boolean hasNext();
  Row next();
}
