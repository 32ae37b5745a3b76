package OnlineOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

import org.junit.After;
import org.junit.Test;

public class ShippingQueueTest {
  private final List<QueueConnection> connections = new ArrayList<>();

  @After
  public void close() throws JMSException {
    for (QueueConnection connection : connections) {
      connection.close();
    }
  }

  private QueueSession session(boolean transacted) throws JMSException {
    QueueConnection connection = AQjmsFactory.getQueueConnectionFactory("localhost", "ORCL", 1521, "thin")
                                             .createQueueConnection("ship", "ship");
    connections.add(connection);
    connection.start();
    return connection.createQueueSession(transacted, transacted ? Session.SESSION_TRANSACTED : Session.AUTO_ACKNOWLEDGE);
  }

  private MessageConsumer shipping() throws JMSException {
    QueueSession session = session(false);
    return session.createReceiver(((AQjmsSession)session).getQueue("ship", "shippingqueue"));
  }

  @Test
  public void theShippingSideReceivesTheOrder() throws JMSException {
    MessageConsumer shipping = shipping();
    ModuleTest.module().sendMsgtoQueue("42");
    Message message = shipping.receive(5000);
    assertEquals("42", message.getStringProperty("order"));
    assertEquals("this is orders message", ((TextMessage)message).getText());
  }

  @Test
  public void nothingIsDeliveredBeforeTheSessionCommits() throws JMSException {
    MessageConsumer shipping = shipping();
    QueueSession sender = session(true);
    sender.createSender(null).send(((AQjmsSession)sender).getQueue("ship", "shippingqueue"), sender.createTextMessage("held"));
    assertNull(shipping.receive(500));
    sender.commit();
    assertEquals("held", ((TextMessage)shipping.receive(5000)).getText());
  }
}
