/*
 * Appends timestamped entries to a log file, errors.log unless renamed, creating the file when it
 * does not exist. Failures are printed to standard output rather than thrown.
 */
package bc4j.easySetup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class DebugWriter {

  private String debugFile = "errors.log";

  public DebugWriter() 
  {

  }

  public void writeDebug(String message)
  {
      writeDebug(message,debugFile);
  }

  public void writeDebug(String message,String sFile) 
  {
    FileOutputStream fos = null;

    try 
    {
      File f = new File(sFile);
      if (!f.exists()) fos = new FileOutputStream(f);
      else fos = new FileOutputStream(sFile, true);
      // With this newline and the one added below, each entry ends in a blank line.
      message += "\n";
      fos.write((new Date(System.currentTimeMillis()).toString() + " : " + message + "\n").getBytes());
    } 
    catch (Exception ee) 
    { System.out.println("Error writing debug log in writeDebug : " + ee); 
    } 
    finally 
    {
      // If opening the stream failed, fos is null here, and the resulting exception is swallowed.
      try { fos.close(); } 
      catch (Exception ignore) { }
    }
  }

  public void setDebugFileName(String newname) 
  {
     debugFile = newname;
  }

}
