package OnlineOrders;

import java.io.Serializable;

import oracle.jbo.Transaction;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.DomainOwnerInterface;
import oracle.jbo.domain.DomainValidationException;

/*!
***************************************************************************************************
<pre>
Description:  
Domain type for an e-mail address; the value is validated when it is constructed. 
</pre>
***************************************************************************************************
*/
public class EmailAddress implements DomainInterface, Serializable
{
  private String mData;

  public Object getData()
  {
    return mData;
  }

  /**
   * This constructor leaves an empty string that is never validated, so only subclasses can create
   * an instance that would fail validate().
   */
  protected EmailAddress()
  {
    mData = "";
  }

  public EmailAddress(String str)
  {
    // A null argument throws NullPointerException here, before validate() runs.
    mData = new String(str);
    validate();
  }

  public void setContext(DomainOwnerInterface parent, Transaction tnx, Object prg)
  {
  }

  protected void validate()
  {
    int firstAt = mData.indexOf('@');
    int lastDot = mData.lastIndexOf('.');
    int len     = mData.length() - 1;
    
/*
  valid if there is an '@' symbol and a '.' symbol
  and the '@' symbol is not at position zero
  and there is only one '@' symbol
  and there are no spaces
  and there are no commas
  and the last '.' comes after the '@'
  and the last '.' is not directly after the '@'
  and the last '.' is not the last character
*/
    if( !(    (firstAt!=-1) 
           && (lastDot!=-1) 
           && (firstAt!=0) 
           && (mData.lastIndexOf('@')==firstAt)
           && (mData.indexOf(' ')==-1) 
           && (mData.indexOf(',')==-1) 
           && (lastDot>=firstAt)      
           && (lastDot!=(firstAt + 1))
           && (lastDot!=len) ) )
    {
      throw new DomainValidationException("Invalid email address");
    }
  } 


  public String toString()
  {
    if( mData != null )          
      return mData.toString();
    return "<null>";
  }


  public boolean equals(Object obj)
  {
    // Any DomainInterface whose data equals this string counts as equal, not only another
    // EmailAddress.
    if( obj instanceof DomainInterface  )
    {  
     if( mData != null )
       return mData.equals(((DomainInterface)obj).getData());
     else                                
       return (((DomainInterface)obj).getData() == null); 
    }
    return false;    
  }

  public int hashCode()
  {
    // Equal addresses hold equal strings, so they hash alike.
    if( mData != null )
      return mData.hashCode();
    return 0;
  }

}
