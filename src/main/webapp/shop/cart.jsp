<%@ page contentType="text/html; charset=UTF-8" %>
<jsp:useBean id="cart" class="ralmetra.cartParms" scope="request"/>
<%
  cart.initialize(pageContext);
  cart.getParms();
%>
<html>
<head><title>Cart</title></head>
<body>
<h1>Cart</h1>
<table>
<%
  for (int i = 0; i < cart.itemids.size(); i++) {
%>
<tr><td><%= cart.itemids.elementAt(i) %></td><td><%= cart.quantities.elementAt(i) %></td></tr>
<%
  }
%>
</table>
<p>Order: <%= cart.getOrdId() %></p>
</body>
</html>
