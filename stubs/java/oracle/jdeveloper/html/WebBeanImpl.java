package oracle.jdeveloper.html;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/* Stand-in for the web beans' base class: the request and session of the page that initializes
   the bean. */
public class WebBeanImpl {
  protected HttpServletRequest request;
  protected HttpSession session;

  public void initialize(PageContext page) {
    request = (HttpServletRequest)page.getRequest();
    session = page.getSession();
  }
}
