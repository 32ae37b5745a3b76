package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetListener;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* Stand-in for the business-components framework: a view object instance. Its definition either
   gives a Query, whose columns are its attributes, or EntityUsages, whose entities' stored
   attributes (or the listed Attrs) are its attributes, selected From their tables. Accessors give
   a row's detail rows in another view. Placeholders :1, :2 ... take the where-clause parameters. */
public class ViewObjectImpl implements ViewObject {
  private static final Pattern PARAM = Pattern.compile(":(\\d+)|\\?");

  ApplicationModuleImpl mAM;
  String mName;
  String[] mAttrNames;
  int[] mAttrUsage;
  private Class mRowClass = ViewRowImpl.class;
  private String mQuery;
  private String mFrom;
  private String mOrderBy;
  private EntityDefImpl[] mEntities;
  private String[] mAliases;
  private final Map<String, String[]> mAccessors = new HashMap<String, String[]>();
  private final Map<String, ViewObjectImpl> mAccessorViews = new HashMap<String, ViewObjectImpl>();
  private String mWhere;
  private final List<Object> mParams = new ArrayList<Object>();
  private int mMaxFetchSize;
  private short mFetchSize;
  private final List<RowSetListener> mListeners = new ArrayList<RowSetListener>();
  private final ViewRowSetImpl mRowSet = new ViewRowSetImpl(this, null, null);

  /* Makes the instance name of definition def, or of query when def is null, and calls create. */
  static ViewObjectImpl create(ApplicationModuleImpl am, String name, Element def, String query) {
    ViewObjectImpl vo;
    try {
      vo = def == null ? new ViewObjectImpl() : (ViewObjectImpl)Class.forName(def.getAttribute("ComponentClass")).newInstance();
      if (def != null && def.hasAttribute("RowClass")) {
        vo.mRowClass = Class.forName(def.getAttribute("RowClass"));
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    vo.mAM = am;
    vo.mName = name;
    vo.mQuery = def == null ? query : def.hasAttribute("Query") ? def.getAttribute("Query") : null;
    if (def != null && vo.mQuery == null) {
      NodeList usages = def.getElementsByTagName("EntityUsage");
      vo.mEntities = new EntityDefImpl[usages.getLength()];
      vo.mAliases = new String[usages.getLength()];
      List<String> names = new ArrayList<String>();
      List<Integer> owners = new ArrayList<Integer>();
      for (int u = 0; u < usages.getLength(); u++) {
        Element usage = (Element)usages.item(u);
        vo.mEntities[u] = EntityDefImpl.findDefObject(usage.getAttribute("Entity"));
        vo.mAliases[u] = usage.hasAttribute("Alias") ? usage.getAttribute("Alias") : null;
        List<String> only = Arrays.asList(usage.getAttribute("Attrs").split(","));
        for (int i = 0; i < vo.mEntities[u].mNames.length; i++) {
          String attr = vo.mEntities[u].mNames[i];
          if (vo.mEntities[u].mAccEntity[i] == null && (!usage.hasAttribute("Attrs") || only.contains(attr))) {
            names.add(attr);
            owners.add(u);
          }
        }
      }
      vo.mAttrNames = names.toArray(new String[0]);
      vo.mAttrUsage = new int[owners.size()];
      for (int i = 0; i < vo.mAttrUsage.length; i++) {
        vo.mAttrUsage[i] = owners.get(i);
      }
      vo.mFrom = def.hasAttribute("From") ? def.getAttribute("From") : vo.mEntities[0].mTable;
    }
    vo.mOrderBy = def != null && def.hasAttribute("OrderBy") ? def.getAttribute("OrderBy") : null;
    NodeList accessors = def == null ? null : def.getElementsByTagName("Accessor");
    for (int i = 0; accessors != null && i < accessors.getLength(); i++) {
      Element accessor = (Element)accessors.item(i);
      vo.mAccessors.put(accessor.getAttribute("Name"), new String[] {
          accessor.getAttribute("ViewObject"), accessor.getAttribute("Source"), accessor.getAttribute("Dest") });
    }
    vo.create();
    return vo;
  }

  protected void create() {
  }

  /* Runs the query, with the where-clause and, for details, detailAttr = detailValue. */
  List<Row> fetch(final ViewRowSetImpl rowSet, String detailAttr, Object detailValue) {
    List<String> conditions = new ArrayList<String>();
    if (mWhere != null) {
      conditions.add(mWhere);
    }
    if (detailAttr != null) {
      conditions.add(column(detailAttr) + " = ?");
    }
    StringBuilder sql = new StringBuilder();
    if (mQuery != null) {
      sql.append(conditions.isEmpty() ? mQuery : "SELECT * FROM (" + mQuery + ") q");
    } else {
      sql.append("SELECT ");
      for (int u = 0; u < mEntities.length; u++) {
        sql.append(u > 0 ? ", " : "").append(mEntities[u].selectList(mAliases[u]));
      }
      sql.append(" FROM ").append(mFrom);
    }
    for (int i = 0; i < conditions.size(); i++) {
      sql.append(i == 0 ? " WHERE (" : " AND (").append(conditions.get(i)).append(")");
    }
    if (mOrderBy != null) {
      sql.append(" ORDER BY ").append(mOrderBy);
    }
    List<Object> params = new ArrayList<Object>();
    Matcher placeholders = PARAM.matcher(sql);
    StringBuffer bound = new StringBuffer();
    while (placeholders.find()) {
      // Every ?, including one written into the where-clause, takes the detail value here, not a
      // where-clause parameter as under the framework's JDBC-style binding; :n takes parameter
      // n-1, so :1 reads index 0.
      params.add(placeholders.group(1) == null ? detailValue : mParams.get(Integer.parseInt(placeholders.group(1)) - 1));
      placeholders.appendReplacement(bound, "?");
    }
    placeholders.appendTail(bound);
    return mAM.mTxn.query(bound.toString(), params, mMaxFetchSize, mFetchSize, new DBTransactionImpl.RowMaker() {
        public Row make(ResultSet rs) throws SQLException {
          return makeRow(rowSet, rs);
        }
      });
  }

  private Row makeRow(ViewRowSetImpl rowSet, ResultSet rs) throws SQLException {
    ViewRowImpl row;
    try {
      row = (ViewRowImpl)mRowClass.newInstance();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    row.mVO = this;
    row.mRowSet = rowSet;
    if (mQuery != null) {
      ResultSetMetaData meta = rs.getMetaData();
      // For a query view the attribute names come from each fetched row's metadata, so until a row
      // is read getAttributeIndexOf gives -1; the framework describes the query when the view
      // object is made.
      mAttrNames = new String[meta.getColumnCount()];
      row.mValues = new Object[mAttrNames.length];
      for (int i = 0; i < mAttrNames.length; i++) {
        mAttrNames[i] = meta.getColumnLabel(i + 1);
        int type = meta.getColumnType(i + 1);
        row.mValues[i] = EntityDefImpl.read(rs, i + 1, type == Types.DATE || type == Types.TIMESTAMP ? Date.class
                                            : type == Types.BIGINT || type >= Types.NUMERIC && type <= Types.DOUBLE ? Number.class : String.class);
      }
    } else {
      row.mEntities = new EntityImpl[mEntities.length];
      for (int u = 0, offset = 0; u < mEntities.length; offset += mEntities[u++].storedCount()) {
        row.mEntities[u] = mEntities[u].load(mAM.mTxn, rs, offset);
      }
    }
    return row;
  }

  private String column(String attr) {
    if (mQuery != null) {
      return "\"" + attr + "\"";
    }
    EntityDefImpl entity = mEntities[mAttrUsage[index(attr)]];
    String alias = mAliases[mAttrUsage[index(attr)]];
    return (alias == null ? "" : alias + ".") + entity.mColumns[entity.indexOf(attr)];
  }

  /* The detail rows of row through the named accessor; null when there is no such accessor. */
  RowSet accessor(String name, ViewRowImpl row) {
    String[] accessor = mAccessors.get(name);
    if (accessor == null) {
      return null;
    }
    ViewObjectImpl detail = mAccessorViews.get(name);
    if (detail == null) {
      detail = create(mAM, name, EntityDefImpl.loadXml(accessor[0]), null);
      mAccessorViews.put(name, detail);
    }
    return new ViewRowSetImpl(detail, accessor[2], row.getAttribute(accessor[1]));
  }

  public int getAttributeIndexOf(String name) {
    return mAttrNames == null ? -1 : Arrays.asList(mAttrNames).indexOf(name);
  }

  int index(String name) {
    int index = getAttributeIndexOf(name);
    if (index < 0) {
      throw new IllegalArgumentException("No attribute " + name + " in " + mName);
    }
    return index;
  }

  /* Tells the listeners that the rows' attributes at attributeIndices changed. */
  protected void notifyRowUpdated(ViewRowSetImpl rowSet, Row[] rows, int[] attributeIndices) {
    for (RowSetListener listener : mListeners) {
      for (Row row : rows) {
        listener.rowUpdated(new UpdateEvent(this, attributeIndices));
      }
    }
  }

  public void addListener(RowSetListener listener) {
    mListeners.add(listener);
  }

  public void setWhereClause(String whereClause) {
    mWhere = whereClause == null || whereClause.length() == 0 ? null : whereClause;
  }

  public void setWhereClauseParam(int index, Object value) {
    while (mParams.size() <= index) {
      mParams.add(null);
    }
    mParams.set(index, value);
  }

  public void setMaxFetchSize(int size) {
    // Zero or a negative size means no limit here, since the statement's max rows then becomes
    // zero, unlike the framework, where zero fetches no rows and -1 means no limit.
    mMaxFetchSize = size;
  }

  public void setFetchSize(short size) {
    mFetchSize = size;
  }

  /* Rows are read all at once, whatever the mode. */
  public void setFetchMode(byte mode) {
  }

  public void executeQuery() {
    mRowSet.executeQuery();
  }

  public Row first() {
    return mRowSet.first();
  }

  public boolean hasNext() {
    return mRowSet.hasNext();
  }

  public Row next() {
    return mRowSet.next();
  }

  public void remove() {
    mAM.mViews.remove(mName);
  }
}
