package oracle.ord.im;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/* Stand-in for the database's image domain: the bytes of an image. A value made for loading
   reads the file named to its loader when it is saved. */
public class OrdImageDomain {
  private byte[] mBytes;
  private final Loader mLoader = new Loader();

  /* Names the file whose bytes the image takes. */
  public static class Loader {
    private String mFileName;

    public void setFileName(String fileName) {
      mFileName = fileName;
    }
  }

  public OrdImageDomain() {
  }

  public OrdImageDomain(byte[] bytes) {
    mBytes = bytes;
  }

  public Loader getLoader() {
    return mLoader;
  }

  /* The image's bytes, read from the loader's file when one is named. */
  public byte[] getBytes() {
    if (mLoader.mFileName != null) {
      try {
        mBytes = Files.readAllBytes(Paths.get(mLoader.mFileName));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return mBytes;
  }

  public String toString() {
    return "image of " + (mBytes == null ? 0 : mBytes.length) + " bytes";
  }
}
