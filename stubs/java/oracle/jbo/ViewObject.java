package oracle.jbo;

/* Stand-in for the business-components framework: a view object: a query whose rows a client reads and edits. */
public interface ViewObject extends RowSet, ComponentObject {
  void setWhereClause(String whereClause);
  void setWhereClauseParam(int index, Object value);
  void addListener(RowSetListener listener);
}
