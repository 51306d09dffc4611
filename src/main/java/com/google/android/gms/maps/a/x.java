/*
 * Binder proxy for the IUiSettingsDelegate descriptor that sends single boolean settings to a
 * remote object. Each method writes its one flag into a fresh Parcel from t_() and sends it
 * through b with its own transaction code (1, 2, 3, 6, 7 or 8), reading no reply.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class x
  extends com.google.android.gms.internal.b.a
  implements g
{
  x(IBinder binder)
  {
    // Binder and descriptor go to the base class; the descriptor must match the remote interface
    // name.
    super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }
  
  @Override
  public final void a(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    b(1, parcel);
  }
  
  @Override
  public final void b(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    b(2, parcel);
  }
  
  @Override
  public final void c(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    b(3, parcel);
  }
  
  @Override
  public final void d(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    // The codes are not consecutive, and each must match the remote side's numbering, or the flag
    // lands on a different setting.
    b(6, parcel);
  }
  
  @Override
  public final void e(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    b(7, parcel);
  }
  
  @Override
  public final void f(boolean enabled)
    throws RemoteException
  {
    Parcel parcel = t_();
    com.google.android.gms.internal.b.e.a(parcel, enabled);
    b(8, parcel);
  }
}
