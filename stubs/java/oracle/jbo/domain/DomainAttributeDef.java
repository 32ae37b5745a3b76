package oracle.jbo.domain;

/* Stand-in for the business-components framework: one attribute of a structured domain. */
public class DomainAttributeDef {
  final int mSQLType;

  public DomainAttributeDef(String name, String column, int index, Class javaType, int sqlType,
                            String sqlTypeName, int precision, int scale, boolean isKey) {
    mSQLType = sqlType;
  }
}
