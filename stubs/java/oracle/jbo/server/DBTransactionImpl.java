package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.Transaction;

/* Stand-in for the business-components framework: a module's transaction over one JDBC
   connection, holding one entity instance per key and the entities changed since the last
   commit. */
public class DBTransactionImpl implements Transaction {
  Connection mConnection;
  private final Map<Key, EntityImpl> mEntities = new HashMap<Key, EntityImpl>();
  final List<EntityImpl> mChanged = new ArrayList<EntityImpl>();

  interface RowMaker {
    Row make(ResultSet rs) throws SQLException;
  }

  public void connect(String url) {
    try {
      mConnection = DriverManager.getConnection(url);
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  public void commit() {
    try {
      mConnection.setAutoCommit(false);
      // Only updates of changed entities are posted here, with no validation, inserts or deletes,
      // and a failure throws IllegalStateException; the framework's commit validates first, posts
      // every kind of pending change and reports failures as JboException.
      for (EntityImpl entity : mChanged) {
        entity.mDef.update(this, entity);
      }
      mConnection.commit();
      for (EntityImpl entity : mChanged) {
        entity.mPostState = EntityImpl.STATUS_UNMODIFIED;
      }
      mChanged.clear();
      mConnection.setAutoCommit(true);
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  EntityImpl cached(EntityDefImpl def, Object key) {
    return mEntities.get(new Key(new Object[] { def.mName, key }));
  }

  void cache(EntityImpl entity, Object key) {
    mEntities.put(new Key(new Object[] { entity.mDef.mName, key }), entity);
  }

  /* Runs sql with its parameters bound in order, making a row of each result row. */
  List<Row> query(String sql, List<Object> params, int maxRows, int fetchSize, RowMaker maker) {
    List<Row> rows = new ArrayList<Row>();
    try {
      PreparedStatement ps = mConnection.prepareStatement(sql);
      try {
        ps.setMaxRows(Math.max(maxRows, 0));
        ps.setFetchSize(fetchSize);
        for (int i = 0; i < params.size(); i++) {
          EntityDefImpl.bind(ps, i + 1, params.get(i));
        }
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
          rows.add(maker.make(rs));
        }
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new IllegalStateException(e.getMessage() + " in " + sql, e);
    }
    return rows;
  }

  /* The entities of def whose attribute attr holds value: from the cache when attr is the key. */
  List<Row> findEntities(final EntityDefImpl def, String attr, Object value) {
    int index = def.indexOf(attr);
    EntityImpl entity = index == 0 ? cached(def, value) : null;
    if (entity != null) {
      List<Row> rows = new ArrayList<Row>();
      rows.add(entity);
      return rows;
    }
    List<Object> params = new ArrayList<Object>();
    params.add(value);
    return query("SELECT " + def.selectList(null) + " FROM " + def.mTable + " WHERE " + def.mColumns[index]
                 + " = ? ORDER BY " + def.mColumns[0], params, 0, 0, new RowMaker() {
        public Row make(ResultSet rs) throws SQLException {
          return def.load(DBTransactionImpl.this, rs, 0);
        }
      });
  }
}
