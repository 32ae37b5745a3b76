<%@ page contentType="text/html; charset=UTF-8" import="oracle.jbo.*, bc4j.easySetup.ImageLoader" %>
<jsp:useBean id="parms" class="ralmetra.processParms" scope="request"/>
<%
  parms.initialize(pageContext);
  ApplicationModule shop = (ApplicationModule)session.getAttribute("shop");
  if (shop == null) {
    shop = new ImageLoader().createAppModule("OnlineOrders.OnlineOrdersModule", "jdbc:oracle:thin:bc4j/bc4j@localhost:1521:ORCL");
    session.setAttribute("shop", shop);
  }
  ViewObject items = shop.findViewObject("AllInventoryItems");
  items.setWhereClause(parms.getWhereClause());
  items.executeQuery();
%>
<html>
<head><title><%= parms.getSpecialsType() %></title></head>
<body>
<h1><%= parms.getSpecialsType() %></h1>
<p>Logged in: <%= parms.loggedIn() %></p>
<form action="products.jsp">
  <input name="srch_value" value="<%= parms.getSrchValue() %>"> <input type="submit" value="Search">
</form>
<p><a href="products.jsp<%= parms.getSrchUrl() %>">Link to this search</a></p>
<table>
<%
  while (items.hasNext()) {
    Row item = items.next();
%>
<tr><td><%= item.getAttribute("Id") %></td><td><%= item.getAttribute("Name") %></td><td><%= item.getAttribute("Description") %></td>
<td><%= item.getAttribute("Price") %></td><td><%= item.getAttribute("Onhand") %></td></tr>
<%
  }
%>
</table>
</body>
</html>
