/*
 * Runs the OnlineOrders business components from a command line and prints what each step sees. It
 * counts orders by line quantity, then lists the orders having a line over 6 with their items. It
 * raises one line item's quantity and commits, then edits a customer's e-mail and address and
 * commits. Last, it sends order 3 to shipping and reads it back with its own JMS connection. Every
 * step before the message uses one module and its transaction, so each commit saves the edits made
 * since the last one.
 */
import java.util.Arrays;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import OnlineOrders.EmailAddress;
import OnlineOrders.TAddress;
import OnlineOrders.common.OnlineOrdersModule;
import OnlineOrders.common.OrdView;
import OnlineOrders.common.OrdViewRow;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.DomainValidationException;
import oracle.jbo.domain.Number;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

/**
 * A client of OnlineOrdersModule: counts and finds orders with large lines, edits a line item's
 * quantity and a customer's e-mail address and address, and commits; sends an order to shipping and
 * receives it as the shipping side does.
 */
public class OnlineOrdersClient {
  /**
   * Each call creates a separate root module from the named definition and configuration, so the
   * customer printed after the second commit is looked up through a module other than the one that
   * made the edits.
   */
  static OnlineOrdersModule module() {
    return (OnlineOrdersModule)Configuration.createRootApplicationModule("OnlineOrders.OnlineOrdersModule",
                                                                       "OnlineOrdersModuleLocal");
  }

  public static void main(String[] args) throws JMSException {
    OnlineOrdersModule module = module();
    System.out.println("Orders with a line over 4: " + module.ordersWithLinesOverQuantity(4));
    System.out.println("Orders with a line over 8: " + module.ordersWithLinesOverQuantity(8));

    // The finder returns a row set that is executed before iteration, so its rows are fetched with
    // the threshold 6 applied.
    RowSet orders = ((OrdView)module.findViewObject("OrdView")).findOrdersWithLineQuantitiesOver(6);
    orders.executeQuery();
    while (orders.hasNext()) {
      OrdViewRow order = (OrdViewRow)orders.next();
      System.out.println("Order " + order.getId() + ": " + order.linesWithQuantityOver(6) + " line(s) over 6");
      // ItemsOnOrder is a view-link accessor attribute, so its value is an iterator over this
      // order's line rows.
      RowIterator lines = (RowIterator)order.getAttribute("ItemsOnOrder");
      while (lines.hasNext()) {
        Row line = lines.next();
        System.out.println("  item " + line.getAttribute("ItemId") + " x " + line.getAttribute("Quantity"));
      }
    }

    ViewObject lineItems = module.findViewObject("LineItemView");
    // The listener prints the changed attribute indices of each row change in LineItemView, so the
    // quantity change below prints one line of indices.
    lineItems.addListener(event -> System.out.println("  changed attributes " + Arrays.toString(event.getChangedAttrIndices())));
    Row line = lineItems.first();
    System.out.println("Line " + line.getAttribute("Id") + ": total " + line.getAttribute("LineTotal"));
    // Quantity is a framework Number; it is read as a long, cast to int, raised by one and wrapped
    // again, so 5 becomes 6, and the next print shows LineTotal after the change.
    line.setAttribute("Quantity", new Number((int)((Number)line.getAttribute("Quantity")).longValue() + 1));
    System.out.println("Line " + line.getAttribute("Id") + ": quantity " + line.getAttribute("Quantity") + ", total "
                       + line.getAttribute("LineTotal"));
    module.getTransaction().commit();

    Row customer = module.findViewObject("CustomerView").first();
    // The text has no @, so the EmailAddress constructor throws before setAttribute runs. The
    // refusal is printed, the run goes on, and the customer's e-mail is left as it was.
    try {
      customer.setAttribute("Email", new EmailAddress("ann.lee at example.com"));
    } catch (DomainValidationException e) {
      System.out.println("Refused: " + e.getMessage());
    }
    customer.setAttribute("Email", new EmailAddress("ann@lee.example.com"));
    // The address object is edited and then set back on the Address attribute, so the commit that
    // follows writes the new street and zipcode.
    TAddress address = (TAddress)customer.getAttribute("Address");
    address.setStreet("2 Main St");
    address.setZipcode("62702");
    customer.setAttribute("Address", address);
    module.getTransaction().commit();
    customer = module().findViewObject("CustomerView").first();
    address = (TAddress)customer.getAttribute("Address");
    System.out.println("Customer " + customer.getAttribute("Id") + ": " + customer.getAttribute("Email") + ", "
                       + address.getStreet() + ", " + address.getCity() + ", " + address.getState() + " " + address.getZipcode());

    // The module sends order 3, and the receiver below reads that order's id back from the
    // message's string property "order".
    module.sendMsgtoQueue("3");
    QueueConnection shipping = AQjmsFactory.getQueueConnectionFactory("localhost", "ORCL", 1521, "thin")
                                           .createQueueConnection("ship", "ship");
    QueueSession session = shipping.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    // JMS delivers nothing to a receiver until its connection is started, so start() must come
    // before receive().
    shipping.start();
    // receive waits at most 5000 milliseconds for a message on the shipping queue owned by "ship".
    Message message = session.createReceiver(((AQjmsSession)session).getQueue("ship", "shippingqueue")).receive(5000);
    System.out.println("Shipping received order " + message.getStringProperty("order") + ": " + ((TextMessage)message).getText());
    // Closing the connection also closes its session and receiver.
    shipping.close();
  }
}
