package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;

import org.apache.activemq.ActiveMQQueueSession;

/* Stand-in for the database's JMS queue session (AQ): queues are named <owner>.<name>. */
public class AQjmsSession extends ActiveMQQueueSession {
  AQjmsSession(QueueSession session) {
    super(session);
  }

  /* The broker keeps no queue tables: the lookup finds nothing to check. */
  public void getQueueTable(String owner, String name) throws JMSException {
  }

  public Queue getQueue(String owner, String name) {
    return new AQjmsDestination(owner + "." + name);
  }
}
