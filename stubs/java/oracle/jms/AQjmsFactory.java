package oracle.jms;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerFactory;
import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.util.JMSExceptionSupport;

/* Stand-in for the database's JMS queues (AQ): connections go to an ActiveMQ broker embedded in
   this JVM and named after the SID; their queue sessions are AQjmsSessions. The broker lives as
   long as the JVM, so queued messages outlive the connection that sent them. */
public class AQjmsFactory {
  public static QueueConnectionFactory getQueueConnectionFactory(String host, String sid, int port, String driver) {
    return new ActiveMQConnectionFactory("vm://" + sid + "?create=false") {
      public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        synchronized (AQjmsFactory.class) {
          if (BrokerRegistry.getInstance().lookup(sid) == null) {
            try {
              BrokerFactory.createBroker("broker:()/" + sid + "?persistent=false&useJmx=false", true);
            } catch (Exception e) {
              throw JMSExceptionSupport.create(e);
            }
          }
        }
        final QueueConnection connection = super.createQueueConnection(user, password);
        return (QueueConnection)Proxy.newProxyInstance(AQjmsFactory.class.getClassLoader(), new Class[] { QueueConnection.class },
          (Object proxy, Method method, Object[] args) -> {
            try {
              Object result = method.invoke(connection, args);
              return method.getName().equals("createQueueSession") ? new AQjmsSession((QueueSession)result) : result;
            } catch (InvocationTargetException e) {
              throw e.getCause();
            }
          });
      }
    };
  }
}
