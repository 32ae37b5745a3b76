package oracle.jbo.server;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* Stand-in for the business-components framework: an application module, made from its
   definition's ViewUsages and ViewLinkUsages, over one transaction. launchTester stands in for
   the tester program: it prints the module's data model and ends. */
public class ApplicationModuleImpl implements ApplicationModule {
  final DBTransactionImpl mTxn = new DBTransactionImpl();
  final Map<String, ViewObjectImpl> mViews = new LinkedHashMap<String, ViewObjectImpl>();
  private final Map<String, ViewLinkImpl> mLinks = new LinkedHashMap<String, ViewLinkImpl>();

  /* A module of the named definition, not yet connected. */
  public static ApplicationModuleImpl create(String defName) {
    Element def = EntityDefImpl.loadXml(defName);
    ApplicationModuleImpl am;
    try {
      am = (ApplicationModuleImpl)Class.forName(def.getAttribute("ComponentClass")).newInstance();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    NodeList views = def.getElementsByTagName("ViewUsage");
    for (int i = 0; i < views.getLength(); i++) {
      Element view = (Element)views.item(i);
      String name = view.getAttribute("Name");
      am.mViews.put(name, ViewObjectImpl.create(am, name, EntityDefImpl.loadXml(view.getAttribute("ViewObject")), null));
    }
    NodeList links = def.getElementsByTagName("ViewLinkUsage");
    for (int i = 0; i < links.getLength(); i++) {
      Element usage = (Element)links.item(i);
      Element link = EntityDefImpl.loadXml(usage.getAttribute("ViewLink"));
      am.mLinks.put(usage.getAttribute("Name"), new ViewLinkImpl(am.mViews.get(usage.getAttribute("Source")),
          am.mViews.get(usage.getAttribute("Dest")), link.getAttribute("SourceAttr"), link.getAttribute("DestAttr")));
    }
    return am;
  }

  /* A module made and connected as the configuration named config in <pkg>/common/bc4j.xcfg says. */
  public static ApplicationModuleImpl createRoot(String pkg, String config) {
    NodeList configs = EntityDefImpl.loadXml(pkg.replace('.', '/') + "/common/bc4j.xcfg").getElementsByTagName("AppModuleConfig");
    for (int i = 0; i < configs.getLength(); i++) {
      Element element = (Element)configs.item(i);
      if (element.getAttribute("name").equals(config)) {
        ApplicationModuleImpl am = create(element.getAttribute("ApplicationName"));
        am.mTxn.connect(element.getAttribute("JDBCURL"));
        return am;
      }
    }
    throw new IllegalArgumentException("No configuration " + config + " in " + pkg);
  }

  public ViewObject findViewObject(String name) {
    return mViews.get(name);
  }

  public ViewLinkImpl findViewLink(String name) {
    return mLinks.get(name);
  }

  /* A view object of the query under a name that no other view object of the module holds. */
  public ViewObject createViewObjectFromQueryStmt(String name, String query) {
    if (mViews.containsKey(name)) {
      // A name clash throws IllegalArgumentException here, while the framework reports it with a
      // subclass of JboException.
      throw new IllegalArgumentException("View object name " + name + " is not unique");
    }
    ViewObjectImpl vo = ViewObjectImpl.create(this, name, null, query);
    mViews.put(name, vo);
    return vo;
  }

  public Transaction getTransaction() {
    return mTxn;
  }

  /* Removes the module: its transaction's connection, if it has one, is closed. */
  public void remove() {
    try {
      if (mTxn.mConnection != null) {
        mTxn.mConnection.close();
      }
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  protected static void launchTester(String pkg, String config) {
    ApplicationModuleImpl am = createRoot(pkg, config);
    for (ViewObjectImpl vo : am.mViews.values()) {
      vo.executeQuery();
      System.out.println("View " + vo.mName + ": " + (vo.mAttrNames == null ? "" : String.join(" | ", vo.mAttrNames)));
      printRows(vo, "  ");
    }
    for (Map.Entry<String, ViewLinkImpl> link : am.mLinks.entrySet()) {
      ViewObjectImpl master = link.getValue().mSource;
      System.out.println("Link " + link.getKey() + ": " + master.mName + " -> " + link.getValue().mDest.mName);
      master.executeQuery();
      while (master.hasNext()) {
        Row row = master.next();
        System.out.println("  " + text(row, master.mAttrNames.length));
        printRows(link.getValue().getDetailRows(row), "    ");
      }
    }
  }

  private static void printRows(RowSet rows, String indent) {
    while (rows.hasNext()) {
      Row row = rows.next();
      System.out.println(indent + text(row, ((RowImpl)row).attributeNames().length));
    }
  }

  private static String text(Row row, int count) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < count; i++) {
      text.append(i > 0 ? " | " : "").append(row.getAttribute(i));
    }
    return text.toString();
  }
}
