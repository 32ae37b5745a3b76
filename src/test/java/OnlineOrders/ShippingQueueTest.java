/*
 * Tests sending orders to the shipping queue and receiving them. A receiver on its own connection
 * gets what the module's sendMsgtoQueue sent. A factory whose connections fail makes the send
 * throw a JboException that carries the JMS error. A transacted sender's message is held until its
 * session commits. Every connection that session() opens is recorded and closed after each test,
 * including those opened for receivers.
 */
package OnlineOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import oracle.jbo.JboException;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

import org.apache.activemq.broker.BrokerRegistry;
import org.junit.After;
import org.junit.Test;
import org.mockito.MockedStatic;

public class ShippingQueueTest {
  /**
   * Filled by session() and drained by close() after each test.
   */
  private final List<QueueConnection> connections = new ArrayList<>();

  @After
  public void close() throws JMSException {
    for (QueueConnection connection : connections) {
      connection.close();
    }
  }

  /**
   * A transacted session takes SESSION_TRANSACTED, otherwise AUTO_ACKNOWLEDGE. The connection is
   * started first, so receivers on it get deliveries at once.
   */
  private QueueSession session(boolean transacted) throws JMSException {
    QueueConnection connection = AQjmsFactory.getQueueConnectionFactory("localhost", "ORCL", 1521, "thin")
                                             .createQueueConnection("ship", "ship");
    connections.add(connection);
    connection.start();
    return connection.createQueueSession(transacted, transacted ? Session.SESSION_TRANSACTED : Session.AUTO_ACKNOWLEDGE);
  }

  private MessageConsumer shipping() throws JMSException {
    QueueSession session = session(false);
    // Receives from "shippingqueue", owned by "ship", as the shipping side does.
    return session.createReceiver(((AQjmsSession)session).getQueue("ship", "shippingqueue"));
  }

  @Test
  public void theShippingSideReceivesTheOrderOnceTheSenderHasClosed() throws Exception {
    ModuleTest.module().sendMsgtoQueue("42");
    // No broker clients remain once the send returns, so sendMsgtoQueue has closed its connection
    // before the receiver below opens one.
    assertEquals(0, BrokerRegistry.getInstance().lookup("ORCL").getBroker().getClients().length);
    Message message = shipping().receive(5000);
    assertEquals("42", message.getStringProperty("order"));
    assertEquals("this is orders message", ((TextMessage)message).getText());
  }

  @Test
  public void aFailedSendReachesTheCaller() throws JMSException {
    QueueConnectionFactory down = mock(QueueConnectionFactory.class);
    when(down.createQueueConnection(anyString(), anyString())).thenThrow(new JMSException("queue unavailable"));
    try (MockedStatic<AQjmsFactory> aq = mockStatic(AQjmsFactory.class)) {
      // The static mock is active only inside try-with-resources, so the module's send gets a
      // factory whose createQueueConnection throws.
      aq.when(() -> AQjmsFactory.getQueueConnectionFactory("localhost", "ORCL", 1521, "thin")).thenReturn(down);
      ModuleTest.module().sendMsgtoQueue("42");
      fail();
    } catch (JboException e) {
      // The module rethrows the JMSException as the cause of a JboException, so its message can be
      // read through getCause().
      assertEquals("queue unavailable", e.getCause().getMessage());
    }
  }

  @Test
  public void nothingIsDeliveredBeforeTheSessionCommits() throws JMSException {
    MessageConsumer shipping = shipping();
    QueueSession sender = session(true);
    // createSender(null) gives a sender with no fixed queue, so the queue is named on each send.
    sender.createSender(null).send(((AQjmsSession)sender).getQueue("ship", "shippingqueue"), sender.createTextMessage("held"));
    // Before the commit a 500 ms receive returns null.
    assertNull(shipping.receive(500));
    // The commit releases the held message to the receiver.
    sender.commit();
    assertEquals("held", ((TextMessage)shipping.receive(5000)).getText());
  }
}
