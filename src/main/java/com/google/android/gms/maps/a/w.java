/*
 * Client-side Binder proxy that forwards each call of interface f to a remote object named by the
 * IStreetViewPanoramaFragmentDelegate descriptor. Every method gets a fresh request Parcel from
 * t_(), writes its arguments in declaration order through e.a, and sends it with a fixed
 * transaction code. Calls that need an answer go through a(code, parcel), whose returned Parcel is
 * read here and then recycled. The rest go through b(code, parcel) and read nothing back.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public final class w
  extends com.google.android.gms.internal.b.a
  implements f
{
  /**
   * The descriptor passed to the base class with the binder must equal the remote interface name.
   */
  w(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
  }
  
  @Override
  public final com.google.android.gms.b.b a(com.google.android.gms.b.b firstWrapper, com.google.android.gms.b.b secondWrapper, Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, firstWrapper);
    com.google.android.gms.internal.b.e.a(parcel, secondWrapper);
    com.google.android.gms.internal.b.e.a(parcel, bundle);
    // Code 4 needs an answer, so the reference now points to the reply Parcel, which must be fully
    // read before it is recycled.
    parcel = a(4, parcel);
    com.google.android.gms.b.b result = com.google.android.gms.b.b.a.a(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }
  
  @Override
  public final void a()
    throws RemoteException
  {
    b(5, t_());
  }
  
  @Override
  public final void a(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, bundle);
    b(3, parcel);
  }
  
  @Override
  public final void a(com.google.android.gms.b.b wrapper, StreetViewPanoramaOptions options, Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, wrapper);
    com.google.android.gms.internal.b.e.a(parcel, options);
    com.google.android.gms.internal.b.e.a(parcel, bundle);
    b(2, parcel);
  }
  
  @Override
  public final void a(t callback)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, callback);
    b(12, parcel);
  }
  
  @Override
  public final void b()
    throws RemoteException
  {
    b(6, t_());
  }
  
  @Override
  public final void b(Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, bundle);
    parcel = a(10, parcel);
    // The reply starts with an int flag: nonzero means bundle data follows and is read into the
    // caller's own bundle, so the argument doubles as output; zero leaves it unchanged.
    if (parcel.readInt() != 0) {
      bundle.readFromParcel(parcel);
    }
    parcel.recycle();
  }
  
  @Override
  public final void c()
    throws RemoteException
  {
    b(7, t_());
  }
  
  @Override
  public final void d()
    throws RemoteException
  {
    b(8, t_());
  }
  
  @Override
  public final void e()
    throws RemoteException
  {
    b(9, t_());
  }
  
  @Override
  public final void f()
    throws RemoteException
  {
    b(13, t_());
  }
  
  @Override
  public final void g()
    throws RemoteException
  {
    b(14, t_());
  }
}
