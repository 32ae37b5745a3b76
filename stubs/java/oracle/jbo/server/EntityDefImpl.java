package oracle.jbo.server;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.domain.Date;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.domain.Struct;
import oracle.ord.im.OrdImageDomain;
import oracle.sql.CustomDatumFactory;
import oracle.sql.RAW;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* Stand-in for the business-components framework: an entity definition, read from the XML
   resource named after it. The first attribute is the key; an attribute naming an Entity is an
   association accessor from its Source attribute to the other entity's Dest attribute. This class
   also turns column values into attribute types and back. */
public class EntityDefImpl {
  private static final Map<String, EntityDefImpl> sDefs = new HashMap<String, EntityDefImpl>();

  final String mName;
  final String mTable;
  final Class mRowClass;
  final String[] mNames;
  final String[] mColumns;
  final Class[] mTypes;
  final String[] mAccEntity;
  final String[] mAccDest;
  final int[] mAccSource;
  final boolean[] mAccMany;

  private EntityDefImpl(String name) throws Exception {
    Element root = loadXml(name);
    mName = name;
    mTable = root.getAttribute("DBObjectName");
    mRowClass = Class.forName(root.getAttribute("RowClass"));
    NodeList attrs = root.getElementsByTagName("Attribute");
    int count = attrs.getLength();
    mNames = new String[count];
    mColumns = new String[count];
    mTypes = new Class[count];
    mAccEntity = new String[count];
    mAccDest = new String[count];
    mAccSource = new int[count];
    mAccMany = new boolean[count];
    for (int i = 0; i < count; i++) {
      Element attr = (Element)attrs.item(i);
      mNames[i] = attr.getAttribute("Name");
      mColumns[i] = attr.hasAttribute("Column") ? attr.getAttribute("Column")
                    : mNames[i].replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
      mTypes[i] = Class.forName(attr.hasAttribute("Type") ? attr.getAttribute("Type") : "java.lang.String");
      if (attr.hasAttribute("Entity")) {
        mAccEntity[i] = attr.getAttribute("Entity");
        mAccSource[i] = indexOf(attr.getAttribute("Source"));
        mAccDest[i] = attr.getAttribute("Dest");
        mAccMany[i] = "true".equals(attr.getAttribute("Many"));
      }
    }
  }

  public static synchronized EntityDefImpl findDefObject(String name) {
    EntityDefImpl def = sDefs.get(name);
    if (def == null) {
      try {
        def = new EntityDefImpl(name);
      } catch (Exception e) {
        throw new IllegalStateException("Definition " + name + ": " + e, e);
      }
      sDefs.put(name, def);
    }
    return def;
  }

  static Element loadXml(String resource) {
    String path = resource.endsWith(".xcfg") ? resource : resource.replace('.', '/') + ".xml";
    InputStream in = EntityDefImpl.class.getClassLoader().getResourceAsStream(path);
    if (in == null) {
      throw new IllegalStateException("No definition " + path);
    }
    try {
      try {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      } finally {
        in.close();
      }
    } catch (Exception e) {
      throw new IllegalStateException("Definition " + path + ": " + e, e);
    }
  }

  int indexOf(String name) {
    for (int i = 0; i < mNames.length; i++) {
      if (mNames[i].equals(name)) {
        return i;
      }
    }
    return -1;
  }

  /* The select list of the stored attributes, in attribute order. */
  String selectList(String alias) {
    StringBuilder list = new StringBuilder();
    for (int i = 0; i < mNames.length; i++) {
      if (mAccEntity[i] == null) {
        list.append(list.length() > 0 ? ", " : "").append(alias == null ? "" : alias + ".").append(mColumns[i]);
      }
    }
    return list.toString();
  }

  int storedCount() {
    int count = 0;
    for (String entity : mAccEntity) {
      count += entity == null ? 1 : 0;
    }
    return count;
  }

  /* The entity of the row at column offset+1 on, one instance per key in the transaction; null
     when the key is null (an outer join's missing side). An entity with changes not yet committed
     keeps its values. */
  EntityImpl load(DBTransactionImpl txn, ResultSet rs, int offset) throws SQLException {
    Object[] values = new Object[mNames.length];
    int column = offset;
    for (int i = 0; i < mNames.length; i++) {
      if (mAccEntity[i] == null) {
        values[i] = read(rs, ++column, mTypes[i]);
      }
    }
    if (values[0] == null) {
      return null;
    }
    // The cache key here is the definition name with the first attribute alone, where the
    // framework keys an entity by all of its primary-key attributes.
    EntityImpl entity = txn.cached(this, values[0]);
    if (entity == null) {
      try {
        entity = (EntityImpl)mRowClass.newInstance();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      entity.mDef = this;
      entity.mTxn = txn;
      txn.cache(entity, values[0]);
    }
    if (entity.mPostState != EntityImpl.STATUS_MODIFIED) {
      entity.mValues = values;
    }
    return entity;
  }

  /* Writes the entity's stored attributes but its key and row identifier. */
  void update(DBTransactionImpl txn, EntityImpl entity) throws SQLException {
    StringBuilder sql = new StringBuilder("UPDATE " + mTable + " SET ");
    int params = 0;
    for (int i = 1; i < mNames.length; i++) {
      if (mAccEntity[i] == null && mTypes[i] != RowID.class) {
        sql.append(params++ > 0 ? ", " : "").append(mColumns[i])
           .append(Struct.class.isAssignableFrom(mTypes[i]) ? " = CAST(? AS " + columnType(mTypes[i]) + ")" : " = ?");
      }
    }
    sql.append(" WHERE ").append(mColumns[0]).append(" = ?");
    PreparedStatement ps = txn.mConnection.prepareStatement(sql.toString());
    try {
      params = 0;
      for (int i = 1; i < mNames.length; i++) {
        if (mAccEntity[i] == null && mTypes[i] != RowID.class) {
          bind(ps, ++params, entity.mValues[i]);
        }
      }
      bind(ps, ++params, entity.mValues[0]);
      ps.executeUpdate();
    } finally {
      ps.close();
    }
  }

  private static String columnType(Class type) {
    try {
      return ((Struct)type.newInstance()).getColumnType();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /* A column value as the attribute's type. */
  static Object read(ResultSet rs, int column, Class type) throws SQLException {
    Object value;
    if (type == Number.class) {
      value = rs.getBigDecimal(column);
      return value == null ? null : new Number((java.math.BigDecimal)value);
    } else if (type == Date.class) {
      value = rs.getTimestamp(column);
      return value == null ? null : new Date((java.sql.Timestamp)value);
    } else if (type == OrdImageDomain.class) {
      value = rs.getBytes(column);
      return value == null ? null : new OrdImageDomain((byte[])value);
    }
    String text = rs.getString(column);
    if (text == null || type == String.class) {
      return text;
    }
    try {
      if (Struct.class.isAssignableFrom(type)) {
        CustomDatumFactory factory = (CustomDatumFactory)type.getMethod("getCustomDatumFactory").invoke(null);
        return factory.create(new RAW(text.getBytes(StandardCharsets.UTF_8)), Types.STRUCT);
      }
      Constructor constructor = type.getConstructor(String.class);
      return constructor.newInstance(text);
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new IllegalStateException(e);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /* An attribute value as a statement parameter. */
  static void bind(PreparedStatement ps, int index, Object value) throws SQLException {
    if (value instanceof Number) {
      ps.setBigDecimal(index, ((Number)value).bigDecimalValue());
    } else if (value instanceof Date) {
      ps.setTimestamp(index, ((Date)value).timestampValue());
    } else if (value instanceof OrdImageDomain) {
      ps.setBytes(index, ((OrdImageDomain)value).getBytes());
    } else if (value instanceof DomainInterface) {
      ps.setObject(index, ((DomainInterface)value).getData());
    } else if (value instanceof RowID || value instanceof Struct) {
      ps.setString(index, value.toString());
    } else {
      ps.setObject(index, value);
    }
  }
}
