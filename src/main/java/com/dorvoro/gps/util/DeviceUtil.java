/*
 * Turns device records into what a map view shows: marker icons, plate-style title bitmaps, status
 * backgrounds, colours and labels, coordinates, battery images and parsed notice times. It also
 * keeps the last saved device in a static field. Icon names are built as a base name plus a status
 * suffix. ResUtils resolves the name to a resource, getBitmapFromVectorDrawable rasterises it, and
 * the result is wrapped in an AMap BitmapDescriptor. getTextBg, getTextColor and getText walk the
 * same online, alarm, ACC, GPS and speed decision tree, so a change to one branch needs the
 * matching change in the other two.
 */
package com.dorvoro.gps.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.solvatro.fk.util.ResUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.TaskDeviceEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    /**
     * Process-wide holder for the device passed to saveLastDeviceData. It is null before the first
     * save and after clearDevice. Being public, it can also be assigned directly, bypassing the
     * setter.
     */
    public static DeviceEntity mDeviceEntity;

    public static void saveLastDeviceData(DeviceEntity deviceEntity) {
        mDeviceEntity = deviceEntity;
    }

    public static DeviceEntity getCurrentDevice() {
        return mDeviceEntity;
    }

    public static void clearDevice() {
        mDeviceEntity = null;
    }

    /**
     * Maps the plate colour label in vehicleBackColor to one of five background drawables. A null
     * entity, a null label or any label outside the four cases keeps the blue default.
     * getTitleView also compares the returned id against the white drawable to choose dark text.
     */
    public static int getVehicleBackColor(DeviceEntity deviceEntity) {
        int result = R.drawable.shape_vehicle_back_blue;
        if (deviceEntity != null && deviceEntity.vehicleBackColor != null) {
            switch (deviceEntity.vehicleBackColor) {
                case "绿色":
                    result = R.drawable.shape_vehicle_back_green;
                    break;
                case "黄色":
                    result = R.drawable.shape_vehicle_back_yellow;
                    break;
                case "白色":
                    result = R.drawable.shape_vehicle_back_white;
                    break;
                case "黑色":
                    result = R.drawable.shape_vehicle_back_black;
                    break;
            }
        }
        return result;
    }

    /**
     * Uses the same colour mapping as getVehicleBackColor but reads ArtInfo.Color, and an empty or
     * null colour keeps blue. ArtInfo must be non-null whenever the entity is non-null, since it
     * is dereferenced without a check.
     */
    public static int getVehicleBackColor2(DeviceEntity deviceEntity) {
        int result = R.drawable.shape_vehicle_back_blue;
        if (deviceEntity != null) {

            if (!TextUtils.isEmpty(deviceEntity.ArtInfo.Color)) {


                switch (deviceEntity.ArtInfo.Color) {
                    case "绿色":
                        result = R.drawable.shape_vehicle_back_green;
                        break;
                    case "黄色":
                        result = R.drawable.shape_vehicle_back_yellow;
                        break;
                    case "白色":
                        result = R.drawable.shape_vehicle_back_white;
                        break;
                    case "黑色":
                        result = R.drawable.shape_vehicle_back_black;
                        break;
                }


            }
        }
        return result;
    }

    /**
     * Returns "-" for a null entity. Otherwise it formats the ands string resource with sim2 and a
     * tracker-kind label picked by isWired().
     */
    public static String getDeviceId(Context context, DeviceEntity deviceEntity) {
        if (deviceEntity == null)
            return "-";

        String deviceType = context.getString(deviceEntity.isWired() ? R.string.device_assets_tracker : R.string.device_gps_tracker);
        return context.getString(R.string.ands, deviceEntity.sim2, deviceType);
    }

    /**
     * Parses Schedule into a list of HH:MM strings. It returns null, not an empty list, when there
     * is no entity or the schedule is empty.
     */
    public static List<String> getNoticeTimes(DeviceEntity deviceEntity) {
        if (deviceEntity == null || TextUtils.isEmpty(deviceEntity.Schedule))
            return null;

        String result = deviceEntity.Schedule;
        // Colons and spaces are stripped first, so the schedule becomes a run of four-digit groups
        // however it was separated.
        if (result.contains(":"))
            result = result.replace(":", "");
        if (result.contains(" "))
            result = result.replace(" ", "");

        List<String> times = new ArrayList<>();
        // Each four-character chunk gets a colon after its second digit, e.g. "08:00 12:30"
        // becomes "08001230" and then ["08:00", "12:30"]. The stripped length must be a multiple
        // of four, otherwise the last substring call throws StringIndexOutOfBoundsException.
        for (int i = 0; i < result.length(); i += 4) {
            String subString = result.substring(i, i + 4);

            StringBuilder builder = new StringBuilder(subString);
            builder.insert(2, ":");
            times.add(builder.toString());
        }
        return times;
    }

    /**
     * Looks up the TypeList entry whose ItemID equals the device's VehicleTypeID and returns the
     * name of the first match. A VehicleTypeID of 0, a missing device or list, or no match gives
     * null.
     */
    public static String getVehicleType(DeviceDetailEntity entity) {
        if (entity != null && entity.device != null && entity.device.VehicleTypeID != 0 && entity.TypeList != null) {
            for (DeviceDetailEntity.Type item : entity.TypeList) {
                if (item.ItemID == entity.device.VehicleTypeID)
                    return item.ItemName;
            }
        }
        return null;
    }

    /**
     * Does the same lookup as getVehicleType against objectTypeList using MDTModel. A model of 0.0
     * is treated as unset and yields null.
     */
    public static String getVehicleModel(DeviceDetailEntity entity) {
        if (entity != null && entity.device != null && entity.device.MDTModel != 0.0 && entity.objectTypeList != null) {
            for (DeviceDetailEntity.Model item : entity.objectTypeList) {
                if (item.ItemID == entity.device.MDTModel)
                    return item.ItemName;
            }
        }
        return null;
    }

    /**
     * Chooses the coordinate pair for the device's positioning mode: WIFI, LBS and GPS have
     * dedicated fields, and any other mode uses rlat/rlon. It returns null when either half of the
     * chosen pair is empty. deviceEntity must not be null, and a non-numeric string makes
     * Double.valueOf throw NumberFormatException.
     */
    public static LatLng getLatLng(DeviceEntity deviceEntity) {

        LatLng pt = null;
        switch (deviceEntity.getMode()) {
            case WIFI:
                if (!TextUtils.isEmpty(deviceEntity.rlatWIFI) && !TextUtils.isEmpty(deviceEntity.rlonWIFI))
                    pt = new LatLng(Double.valueOf(deviceEntity.rlatWIFI), Double.valueOf(deviceEntity.rlonWIFI));
                break;
            case LBS:
                if (!TextUtils.isEmpty(deviceEntity.rlatLBS) && !TextUtils.isEmpty(deviceEntity.rlonLBS))
                    pt = new LatLng(Double.valueOf(deviceEntity.rlatLBS), Double.valueOf(deviceEntity.rlonLBS));
                break;
            case GPS:
                if (!TextUtils.isEmpty(deviceEntity.rgpsLat) && !TextUtils.isEmpty(deviceEntity.rgpsLon))
                    pt = new LatLng(Double.valueOf(deviceEntity.rgpsLat), Double.valueOf(deviceEntity.rgpsLon));
                break;
            default:
                if (!TextUtils.isEmpty(deviceEntity.rlat) && !TextUtils.isEmpty(deviceEntity.rlon))
                    pt = new LatLng(Double.valueOf(deviceEntity.rlat), Double.valueOf(deviceEntity.rlon));
                break;
        }
        return pt;
    }


    /**
     * Returns 0 for no entity, an alarming device or an empty direct. Otherwise it returns 360
     * minus the reported heading, so 90 becomes 270 and 0 becomes 360; a non-numeric direct makes
     * Float.valueOf throw.
     */
    public static float getDirect(DeviceEntity deviceEntity) {
        if (deviceEntity == null || deviceEntity.isAlarm() || TextUtils.isEmpty(deviceEntity.direct))
            return 0;

        return 360 - Float.valueOf(deviceEntity.direct);
    }

    /**
     * Builds the marker icon list. Alarming devices get two fixed images, alarm first and then
     * unalarm. Other devices get one image rendered from the icon name that TypeID selects: 0
     * vehicle, 1 person, anything else matter.
     */
    public static ArrayList<BitmapDescriptor> getMarkerIcon(Context context, DeviceEntity deviceEntity) {
        ArrayList<BitmapDescriptor> descriptors = new ArrayList<>();

        if (deviceEntity.isAlarm()) {
            descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_alarm2));
            descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_unalarm));
        } else if (deviceEntity.TypeID == 0) {
            // Any failure resolving or rasterising the named drawable falls back to the
            // marker_start image. This includes the IllegalArgumentException from
            // getBitmapFromVectorDrawable, so every branch adds at least one descriptor.
            try {
                descriptors.add(BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(context,
                        ResUtils.getDrawable(context, getVehicleIconName(deviceEntity)))));
            } catch (Exception e) {
                descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.marker_start));
            }
        } else if (deviceEntity.TypeID == 1) {
            try {
                descriptors.add(BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(context,
                        ResUtils.getDrawable(context, getPersonal(deviceEntity)))));
            } catch (Exception e) {
                descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.marker_start));
            }
        } else {
            try {
                descriptors.add(BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(context,
                        ResUtils.getDrawable(context, getMatter(deviceEntity)))));
            } catch (Exception e) {
                descriptors.add(BitmapDescriptorFactory.fromResource(R.mipmap.marker_start));
            }
        }

        return descriptors;
    }

    /**
     * Renders the plate label view to a bitmap; measuring with UNSPECIFIED lets the view take its
     * content size. Layout must follow measure and come before buildDrawingCache, otherwise the
     * view has zero width and height when the cache is built.
     */
    public static BitmapDescriptor getTitleBitmap(Context context, DeviceEntity deviceEntity) {
        View view = getTitleView(context, deviceEntity);
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return BitmapDescriptorFactory.fromBitmap(view.getDrawingCache());
    }

    /**
     * Inflates title_marker without a parent, puts the vehicle name in mark_label and uses the
     * plate background from getVehicleBackColor. Only the white plate gets textcolor_666 text;
     * every other plate gets white text.
     */
    private static View getTitleView(Context context, DeviceEntity deviceEntity) {
        View view = LayoutInflater.from(context).inflate(R.layout.title_marker, null);
        TextView tvLabel = view.findViewById(R.id.mark_label);
        tvLabel.setText(deviceEntity.vehicle);

        int color = DeviceUtil.getVehicleBackColor(deviceEntity);
        tvLabel.setBackground(ResUtils.getDrawable(context, color));
        tvLabel.setTextColor(ResUtils.getColor(context, color == R.drawable.shape_vehicle_back_white ?
                R.color.textcolor_666 : R.color.white));
        return view;
    }


    /**
     * Returns a BitmapDrawable's own bitmap as is, and draws platform or compat vector drawables
     * onto a new ARGB_8888 bitmap of their intrinsic size. Any other type, or a null result from
     * AppCompatResources, reaches the throw, which getMarkerIcon catches.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888); //创建一个指定宽/高的空的bitmap

            //使用Bitmap来创建Canvas，相当于创建画布，后续用该画布画画，
            // 那么画布上的画同时也在bitmap上
            Canvas canvas = new Canvas(bitmap);

            //设置绘制范围
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            //使用画布来绘制drawable，这个 drawable 的图像就绘制到bitmap上了
            drawable.draw(canvas);

            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }


    /**
     * Builds a vehicle icon name from a type prefix plus a status suffix. VehicleTypeID picks the
     * prefix: 1 car, 2 emv, 5 police, 9 van, 20 hat, anything else other.
     */
    public static String getVehicleIconName(DeviceEntity deviceEntity) {

        String iconName = "";
        try {
            int iconId = Integer.valueOf(deviceEntity.VehicleTypeID);
            switch (iconId) {
                case 1:
                    iconName = "car";
                    break;
                case 2:
                    iconName = "emv";
                    break;
                case 5:
                    iconName = "police";
                    break;
                case 9:
                    iconName = "van";
                    break;
                case 20:
                    iconName = "hat";
                    break;
                default:
                    iconName = "other";
                    break;
            }

            // An offline device gets _stop, and an online alarming device gets no suffix.
            // Otherwise, with ACC on, moving gives _run, stopped with GPS gives _idle and stopped
            // without GPS gives _acc. With ACC off, GPS and moving gives _run, GPS and stopped
            // gives _status, and no GPS gives _acc. Example: type 9, online, ACC off, GPS, speed 0
            // gives van_status.
            boolean isOnline = deviceEntity.isOnline;
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            boolean isAlarm = deviceEntity.isAlarm();
            double speed = deviceEntity.getSpeed();

            //在线状态
            if (isOnline) {
                //没有报警
                if (!isAlarm) {
                    if (isACC) {
                        if (speed > 0) {
                            iconName += "_run";
                        } else if (isGPS) {
                            iconName += "_idle";
                        } else {
                            iconName += "_acc";
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {
                                iconName += "_run";
                            } else {
                                iconName += "_status";
                            }
                        } else {
                            iconName += "_acc";
                        }

                    }

                }

            } else {
                iconName += "_stop";
                //停车状态
            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            iconName = "car_stop";
        }

        return iconName;
    }

    /**
     * Builds a person icon name. Sex 0 selects the woman_ prefixes and any other value the man_
     * prefixes. The first PersonTypeName category that matches, checked in a fixed order, picks
     * the age group, and one category maps to other for both sexes.
     */
    public static String getPersonal(DeviceEntity deviceEntity) {
        String iconName = "";
        try {
            // 解析类型编号
            Integer.valueOf(deviceEntity.VehicleTypeID);
            // If no category matches, iconName stays empty and the result is a bare suffix such as
            // _run. A null PersonInfo or PersonTypeName throws and yields hat_stop.
            if (deviceEntity.PersonInfo.Sex == 0) {
                if (deviceEntity.PersonInfo.PersonTypeName.contains("儿童")) {
                    iconName = "woman_children";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("老人")) {
                    iconName = "woman_old";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("其他")) {
                    iconName = "other";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("青年")) {
                    iconName = "woman_youth";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("中年")) {
                    iconName = "woman_middle";
                }
            } else {
                if (deviceEntity.PersonInfo.PersonTypeName.contains("儿童")) {
                    iconName = "man_children";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("老人")) {
                    iconName = "man_old";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("其他")) {
                    iconName = "other";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("青年")) {
                    iconName = "man_youth";
                } else if (deviceEntity.PersonInfo.PersonTypeName.contains("中年")) {
                    iconName = "man_middle";
                }
            }

            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            double speed = deviceEntity.getSpeed();
            boolean isAlarm = deviceEntity.isAlarm();

            //在线状态
            if (isOnline) {
                // Suffixes follow getVehicleIconName, except that ACC off, GPS and zero speed
                // gives _idle instead of _status. An online alarming person keeps the bare prefix.
                if (isAlarm) {

                } else {
                    if (isACC) {
                        if (speed > 0) {
                            iconName += "_run";
                        } else if (isGPS) {
                            iconName += "_idle";
                        } else {
                            iconName += "_acc";
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {
                                iconName += "_run";
                            } else {
                                iconName += "_idle";
                            }
                        } else {
                            iconName += "_acc";
                        }

                    }

                }

            } else {
                iconName += "_stop";
                //停车状态
            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            iconName = "hat_stop";
        }

        return iconName;
    }


    /**
     * Matter icons always use the matter base with the same suffix rules as getPersonal; for
     * example, online, ACC on, no GPS and speed 0 gives matter_acc. Any exception gives
     * matter_stop.
     */
    public static String getMatter(DeviceEntity deviceEntity) {

        String iconName = "";
        try {
            // 解析类型编号
            Integer.valueOf(deviceEntity.VehicleTypeID);
            iconName = "matter";

            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            double speed = deviceEntity.getSpeed();
            boolean isAlarm = deviceEntity.isAlarm();

            //在线状态
            if (isOnline) {
                if (isAlarm) {

                } else {
                    if (isACC) {
                        if (speed > 0) {
                            iconName += "_run";
                        } else if (isGPS) {
                            iconName += "_idle";
                        } else {
                            iconName += "_acc";
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {
                                iconName += "_run";
                            } else {
                                iconName += "_idle";
                            }
                        } else {
                            iconName += "_acc";
                        }

                    }

                }

            } else {
                iconName += "_stop";
                //停车状态
            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            iconName = "matter_stop";
        }

        return iconName;
    }

    /**
     * Picks the status background: offline gives bg_offline, alarm gives bg_alarm, moving keeps
     * bg_online and no GPS gives bg_gps. Stationary with GPS gives bg_stopit, except that ACC off
     * with type 0 gives bg_flameout. The branches line up one for one with getTextColor and
     * getText.
     */
    public static int getTextBg(DeviceEntity deviceEntity, Context context, int type) {


        int result = R.drawable.bg_offline;
        try {
            // 解析类型编号
            Integer.valueOf(deviceEntity.VehicleTypeID);


            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            double speed = deviceEntity.getSpeed();
            boolean isAlarm = deviceEntity.isAlarm();

            // Both empty moving branches below rely on this preset to return bg_online. An
            // exception before this point ends in the catch, which restores bg_offline.
            result = R.drawable.bg_online;

            //在线状态
            if (!isOnline) {
                result = R.drawable.bg_offline;
            } else {
                if (isAlarm) {

                    result = R.drawable.bg_alarm;
                } else {
                    if (isACC) {
                        if (speed > 0) {


                        } else if (isGPS) {
                            result = R.drawable.bg_stopit;
                        } else {
                            result = R.drawable.bg_gps;
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {

                            } else {

                                if (type == 0)// 点火     熄火
                                {
                                    result = R.drawable.bg_flameout;

                                } else {//acc
                                    result = R.drawable.bg_stopit;
                                }
                            }
                        } else {
                            result = R.drawable.bg_gps;
                        }

                    }

                }

            }
            Log.d("icon", "icon");
        } catch (Exception e) {

            result = R.drawable.bg_offline;
        }
        return result;

    }

    /**
     * Picks the text colour to match getTextBg: offline gives color_7F7F7F, alarm color_938018,
     * moving color_32D2AC, no GPS color_C563EE, and ACC off stationary with type 0 gives
     * color_1469B8. Example: online, ACC on, GPS, speed 0 falls through the empty branch and
     * returns the color_FF4141 preset.
     */
    public static int getTextColor(DeviceEntity deviceEntity, Context context, int type) {


        int result = R.color.color_7F7F7F;
        try {
            // 解析类型编号
            Integer.valueOf(deviceEntity.VehicleTypeID);


            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            double speed = deviceEntity.getSpeed();
            boolean isAlarm = deviceEntity.isAlarm();

            // The empty ACC-on GPS branch and the ACC-off stationary case with a type other than 0
            // return this preset unchanged.
            result = R.color.color_FF4141;

            //在线状态
            if (!isOnline) {
                result = R.color.color_7F7F7F;
            } else {
                if (isAlarm) {

                    result = R.color.color_938018;
                } else {
                    if (isACC) {
                        if (speed > 0) {

                            result = R.color.color_32D2AC;
                        } else if (isGPS) {

                        } else {

                            result = R.color.color_C563EE;
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {

                                result = R.color.color_32D2AC;
                            } else {
                                if (type == 0)// 点火     熄火
                                {
                                    result = R.color.color_1469B8;

                                }
                            }
                        } else {
                            result = R.color.color_C563EE;
                        }

                    }

                }

            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            result = R.color.color_7F7F7F;
        }
        return result;

    }


    /**
     * Picks the status label, matching getTextBg and getTextColor branch for branch and returning
     * one of the literal labels. ACC off with GPS and speed above 0 gets a different label from
     * ACC on and moving. Any exception yields the offline label.
     */
    public static String getText(DeviceEntity deviceEntity, int type) {


        String result = "";
        try {
            // 解析类型编号
            Integer.valueOf(deviceEntity.VehicleTypeID);


            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            double speed = deviceEntity.getSpeed();
            boolean isAlarm = deviceEntity.isAlarm();

            // The empty ACC-on GPS branch and the ACC-off stationary case with a type other than 0
            // keep this preset label.
            result = "静止";

            //在线状态
            if (!isOnline) {
                result = "离线";
            } else {
                if (isAlarm) {

                    result = "报警";
                } else {
                    if (isACC) {
                        if (speed > 0) {

                            result = "运动";
                        } else if (isGPS) {

                        } else {

                            result = "无GPS";
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {

                                result = "在线";
                            } else {
                                if (type == 0)// 点火     熄火
                                {
                                    result = "熄火";

                                } else {//acc
                                    result = "静止";
                                }
                            }
                        } else {
                            result = "无GPS";
                        }

                    }

                }

            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            result = "离线";
        }
        return result;

    }


    /**
     * Builds the icon name for a track point, comparing TypeID as strings. "0" takes a vehicle
     * prefix from VehicleTypeID using getVehicleIconName's table. "1" takes a person prefix from
     * the creator label and the sex argument using getPersonal's rules. Anything else is matter.
     */
    public static String getTrackIconName(TimeTrackingInfoEntity deviceEntity,String creator,int sex) {

        String iconName = "";
        try {
            // VehicleTypeID is converted for every TypeID, so a failure here sends even person and
            // matter points to car_stop. A null TypeID also throws and ends there.
            int iconId = Integer.valueOf(deviceEntity.VehicleTypeID);
            //车辆
            if (deviceEntity.TypeID.equals("0")) {
                switch (iconId) {
                    case 1:
                        iconName = "car";
                        break;
                    case 2:
                        iconName = "emv";
                        break;
                    case 5:
                        iconName = "police";
                        break;
                    case 9:
                        iconName = "van";
                        break;
                    case 20:
                        iconName = "hat";
                        break;
                    default:
                        iconName = "other";
                        break;
                }
            }
            //人员
            else if (deviceEntity.TypeID.equals("1")) {

                if (sex == 0) {
                    if (creator.contains("儿童")) {
                        iconName = "woman_children";
                    } else if (creator.contains("老人")) {
                        iconName = "woman_old";
                    } else if (creator.contains("其他")) {
                        iconName = "other";
                    } else if (creator.contains("青年")) {
                        iconName = "woman_youth";
                    } else if (creator.contains("中年")) {
                        iconName = "woman_middle";
                    }
                } else {
                    if (creator.contains("儿童")) {
                        iconName = "man_children";
                    } else if (creator.contains("老人")) {
                        iconName = "man_old";
                    } else if (creator.contains("其他")) {
                        iconName = "other";
                    } else if (creator.contains("青年")) {
                        iconName = "man_youth";
                    } else if (creator.contains("中年")) {
                        iconName = "man_middle";
                    }
                }
            }
            //物品
            else {
                iconName = "matter";
            }


            // Suffix rules are those of getPersonal: ACC off, GPS and zero speed gives _idle, and
            // an online alarming point keeps the bare prefix.
            boolean isOnline = deviceEntity.isOnline();
            boolean isGPS = deviceEntity.isGps();
            boolean isACC = deviceEntity.isAcc();
            boolean isAlarm = deviceEntity.isAlarm();

            double speed = deviceEntity.getSpeed();

            //在线状态
            if (isOnline) {
                //没有报警
                if (!isAlarm) {
                    if (isACC) {
                        if (speed > 0) {
                            iconName += "_run";
                        } else if (isGPS) {
                            iconName += "_idle";
                        } else {
                            iconName += "_acc";
                        }
                    } else {
                        if (isGPS) {
                            if (speed > 0) {
                                iconName += "_run";
                            } else {
                                iconName += "_idle";
                            }
                        } else {
                            iconName += "_acc";
                        }

                    }

                }


            } else {
                iconName += "_stop";
                //停车状态
            }
            Log.d("icon", "icon");
        } catch (Exception e) {
            iconName = "car_stop";
        }

        return iconName;
    }

    /**
     * Task-list variant with no exception handling, so a failure converting ObjectType propagates
     * to the caller. The prefix table covers 1, 2, 5 and 9; anything else, including 20, becomes
     * other.
     */
    public static String getVehicleIconName(TaskDeviceEntity deviceEntity) {

        String iconName;
        int iconId = Integer.valueOf(deviceEntity.ObjectType);
        switch (iconId) {
            case 1:
                iconName = "car";
                break;
            case 2:
                iconName = "emv";
                break;
            case 5:
                iconName = "police";
                break;
            case 9:
                iconName = "van";
                break;
            default:
                iconName = "other";
                break;
        }

        // Suffix checks run in order, so an online device with ACC off gets _stop before GPS or
        // speed are looked at. After that, no GPS gives _acc, positive speed gives _run and
        // exactly zero gives _idle; offline, or a negative speed, gives _stop. Example: ObjectType
        // 2, online, ACC on, GPS, speed 0 gives emv_idle.
        boolean isOnline = deviceEntity.isOnline;
        boolean isGPS = deviceEntity.isGps();
        boolean isACC = deviceEntity.isAcc();
        double speed = deviceEntity.Speed;

        //在线状态
        if (isOnline && !isACC) {
            iconName += "_stop";
            //停车状态
        } else if (isOnline && !isGPS) {
            iconName += "_acc";
        } else if (isOnline && speed > 0) {
            iconName += "_run";
        } else if (isOnline && speed == 0) {
            iconName += "_idle";
        } else {
            iconName += "_stop";
        }
        return iconName;
    }

    /**
     * Buckets a battery percentage into an image. Exactly 100 gets power_100, then come 95 and 90,
     * steps of 10 down to 10, and then 5. Anything below 5, and any value above 100, gets power_0.
     * Examples: 87 gives power_80, 7 gives power_5.
     */
    public static int getBatteryResource(int battery) {
        if (battery == 100) {
            return R.mipmap.power_100;
        } else if (battery >= 95 && battery < 100) {
            return R.mipmap.power_95;
        } else if (battery >= 90 && battery < 95) {
            return R.mipmap.power_90;
        } else if (battery >= 80 && battery < 90) {
            return R.mipmap.power_80;
        } else if (battery >= 70 && battery < 80) {
            return R.mipmap.power_70;
        } else if (battery >= 60 && battery < 70) {
            return R.mipmap.power_60;
        } else if (battery >= 50 && battery < 60) {
            return R.mipmap.power_50;
        } else if (battery >= 40 && battery < 50) {
            return R.mipmap.power_40;
        } else if (battery >= 30 && battery < 40) {
            return R.mipmap.power_30;
        } else if (battery >= 20 && battery < 30) {
            return R.mipmap.power_20;
        } else if (battery >= 10 && battery < 20) {
            return R.mipmap.power_10;
        } else if (battery >= 5 && battery < 10) {
            return R.mipmap.power_5;
        } else {
            return R.mipmap.power_0;
        }
    }
}
