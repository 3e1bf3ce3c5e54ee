/*
 * Finds a place name for the device's position: GetLocation picks a location provider, checks
 * permissions and turns the last known fix into a locality through getAddress1 and the geocoder.
 * When no fix is cached it registers locationListener and returns an empty string, so a later fix
 * is only shown and logged, never returned. GetLocation sets the locationManager field that the
 * listener later uses to unregister, so it must run first.
 */
package com.jaldalio.clean.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jaldalio.clean.AppContextHelper;
import com.jaldalio.clean.cleaner.view.activity.MainActivity;

import java.util.List;
import java.util.Locale;

public class PositionHandler
{
    /**
     * Reassigned on every GetLocation call and read by the listener to stop its updates.
     */
    private LocationManager locationManager;
    // 地理位置
    private String locationProvider = null;
    /**
     * Request code sent with the permission request so the activity's result callback can match
     * it.
     */
    public final static int LOCATION_CODE = 301;
    /**
     * Returns an empty string when no provider is enabled, permission is missing, no fix is cached
     * or geocoding fails.
     */
    public String GetLocation()
    {
        // 获取定位服务
        locationManager = (LocationManager) AppContextHelper.mContext.getSystemService(Context.LOCATION_SERVICE);
        // 获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);
        Log.v("TAG","位置个数"+String.valueOf(list.size()));
        // Network wins when both providers are enabled; GPS is used only when network is off.
        if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            // 是否为网络位置控制器
            locationProvider = LocationManager.NETWORK_PROVIDER;
            Log.v("TAG","定位方式Network");
        } else if (list.contains(LocationManager.GPS_PROVIDER)) {
            // 是否为GPS位置控制器
            locationProvider = LocationManager.GPS_PROVIDER;
            Log.v("TAG","定位方式GPS");
        } else {
            Toast.makeText(AppContextHelper.mContext, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return "";
        }
        Log.v("TAG","开始定位1");
        // Below API 23 permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= 23) {//Android6.0权限申请
            Log.v("TAG","开始定位if");
            // Both fine and coarse must be granted; with only one, the else branch requests both
            // again.
            if (ContextCompat.checkSelfPermission(AppContextHelper.mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AppContextHelper.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                Log.v("TAG","开始定位localhost");
                if (location != null) {
                    Log.v("TAG","开始定位localhost!=null");
                    // 不为空,显示地理位置经纬度
                    Log.v("TAG","获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                    return getAddress1(location);

                } else {
                    // Updates come at most every 3000 ms and after 1 metre of movement; this call
                    // still ends by returning an empty string.
                    Log.v("TAG","开始定位localhost==null");
                    // 监视地理位置变化
                    locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
                }
            } else {
                // The cast needs mContext to be a MainActivity. The answer arrives later with
                // LOCATION_CODE while this call returns an empty string, so the caller must call
                // again after the grant.
                ActivityCompat.requestPermissions((MainActivity) AppContextHelper.mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        }
        else {
            Log.v("TAG","开始定位else");
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                // 不为空,显示地理位置经纬度
                Log.v("TAG","获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                return getAddress1(location);
            } else {
                // 监视地理位置变化
                locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
            }
        }
        return "";
    }

    /**
     * Returns the geocoder's list, or null when the location is null or the geocoder throws before
     * the list is assigned.
     */
    private List<Address> getAddress(Location location) {
        List<Address> List = null;
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(AppContextHelper.mContext, Locale.getDefault());

                List = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                // The locality is discarded; on an empty list get(0) throws, skipping the toast
                // and log while the empty list is still returned.
                List.get(0).getLocality();
                Toast.makeText(AppContextHelper.mContext, "获取地址信息：" + List.toString(), Toast.LENGTH_LONG).show();
                Log.v("TAG", "获取地址信息：" + List.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return List;
    }
    /**
     * Country keeps its empty value whenever the geocoder throws or finds nothing, because get(0)
     * then throws into the catch.
     */
    private String getAddress1(Location location) {
        String Country ="";
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(AppContextHelper.mContext, Locale.getDefault());

                List<Address> List0;
                List0 = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                Country = List0.get(0).getLocality();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return Country;
    }
        /**
         * Updates only show or log the coordinates. Nothing here stores them; updates stop after the first fix.
         */
        public LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Toast.makeText(AppContextHelper.mContext, location.getLongitude() + " " + location.getLatitude(), Toast.LENGTH_SHORT).show();
                Log.v("TAG","监视地理位置变化" + "-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
                // This is the same listener instance passed to requestLocationUpdates, so removing
                // it ends that registration.
                locationManager.removeUpdates(this);

            } else {
                Log.v("TAG","监视地理位置变化null：");
            }
        }
    };
}
