package oracle.jms;

import javax.jms.Session;

import org.apache.activemq.command.ActiveMQQueue;

/* Stand-in for the database's JMS queue (AQ): a broker queue. */
public class AQjmsDestination extends ActiveMQQueue {
  AQjmsDestination(String name) {
    super(name);
  }

  /* The broker makes the queue on its first use, ready for enqueue and dequeue alike. */
  public void start(Session session, boolean enqueue, boolean dequeue) {
  }
}
