package oracle.jbo.domain;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import oracle.jbo.StructureDef;
import oracle.jdbc.driver.OracleConnection;
import oracle.sql.CustomDatum;
import oracle.sql.Datum;
import oracle.sql.RAW;

/* Stand-in for the business-components framework: a domain over a database object type. The
   datum holds the type's text form, "(a,b,...)" with quoted values and empty nulls. */
public abstract class Struct implements CustomDatum {
  private final Object[] mAttrs;

  public Struct() throws SQLException {
    initStructureDef();
    mAttrs = new Object[((DomainStructureDef)getStructureDef()).mAttrs.length];
  }

  public Struct(Datum datum) throws SQLException {
    this();
    String text = new String(datum.getBytes(), StandardCharsets.UTF_8);
    StringBuilder value = null;
    boolean quoted = false;
    int attr = 0;
    for (int i = 1; i < text.length(); i++) {
      char c = text.charAt(i);
      if (quoted && c == '"' && text.charAt(i + 1) == '"') {
        value.append(c);
        i++;
      } else if (quoted && c == '\\') {
        value.append(text.charAt(++i));
      } else if (c == '"') {
        quoted = !quoted;
        value = value == null ? new StringBuilder() : value;
      } else if (!quoted && (c == ',' || c == ')')) {
        mAttrs[attr++] = value == null ? null : value.toString();
        value = null;
      } else {
        value = (value == null ? new StringBuilder() : value).append(c);
      }
    }
  }

  public abstract void initStructureDef();

  public abstract StructureDef getStructureDef();

  public abstract String getColumnType();

  protected int[] buildAttrSQLTypes() {
    DomainAttributeDef[] defs = ((DomainStructureDef)getStructureDef()).mAttrs;
    int[] types = new int[defs.length];
    for (int i = 0; i < defs.length; i++) {
      types[i] = defs[i].mSQLType;
    }
    return types;
  }

  public Object getAttribute(int index) {
    return mAttrs[index];
  }

  public void setAttribute(int index, Object value) {
    mAttrs[index] = value;
  }

  /**
   * The datum here is a RAW holding the text form, where the framework's Struct gives an
   * oracle.sql.STRUCT of the database object type.
   */
  public Datum toDatum(OracleConnection connection) {
    return new RAW(toString().getBytes(StandardCharsets.UTF_8));
  }

  public String toString() {
    StringBuilder text = new StringBuilder("(");
    for (int i = 0; i < mAttrs.length; i++) {
      text.append(i > 0 ? "," : "");
      if (mAttrs[i] != null) {
        text.append('"').append(mAttrs[i].toString().replace("\\", "\\\\").replace("\"", "\\\""))
            .append('"');
      }
    }
    return text.append(')').toString();
  }
}
