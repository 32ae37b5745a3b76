<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="conMan" class="bc4j.easySetup.ConnectionManager" scope="session"/>
<jsp:useBean id="app" class="bc4j.easySetup.JspApp" scope="session"/>
<html>
<head><title>Online Orders setup</title></head>
<body>
<h1>Online Orders setup</h1>
<form method="post">
  Driver class <input name="driverClass" size="40" value="oracle.jdbc.driver.OracleDriver"><br>
  User <input name="UserId" value="system"><br>
  Password <input type="password" name="PassWd"><br>
  URL <input name="DataUrl" size="50" value="jdbc:oracle:thin:@localhost:1521:ORCL"><br>
  Debug <input type="checkbox" name="debug" value="true"><br>
  <input type="submit" value="Set up">
</form>
<%
  if (request.getParameter("DataUrl") != null) {
    String debug = request.getParameter("debug") == null ? "false" : "true";
    conMan.setDebug(debug);
    app.setDebug(debug);
    app.cleanNum();
    app.setConnectionManager(conMan);
    conMan.processRequest(request);
    app.processRequest(request, out);
    conMan.setDriverClass(request.getParameter("driverClass"));
    conMan.logon();
    app.setMessage(app.getConStatus());
    if (app.isConnected()) {
      app.createUser();
      app.setMessage("Created user BC4J.");
      app.setMessage(app.createTable() ? "Created the tables and rows of easySetup.sql." : "easySetup.sql failed.");
      app.createConnectProp();
      app.setMessage("Wrote connections.xml.");
      app.imageLoader();
      app.setMessage("Loaded the product images.");
    }
    for (int i = 0; i < app.getMessageNum(); i++) {
%>
<p><%= app.getMessage(i) %></p>
<%
    }
  }
%>
</body>
</html>
