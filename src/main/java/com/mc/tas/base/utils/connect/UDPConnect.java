/*
 * Finds devices on the local network by broadcasting a fixed discovery message over UDP and
 * reporting each reply to a UDPListener. start works on a new thread: it sends the message to a
 * general broadcast address and to one or two subnet broadcast addresses, then polls for replies
 * until the search timeout. A main-thread timer with the same timeout clears isSearching and calls
 * onStop. Replies and errors reach the listener on the worker thread, while onStop arrives on the
 * main thread. One shared instance comes from ins(), and close ends a search by closing the socket
 * and cancelling the timer.
 */
package com.mc.tas.base.utils.connect;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.mc.tas.base.utils.Constants;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class UDPConnect {

    String TAG = "UDP===>";
    /**
     * The system properties discovery.host and discovery.port override the defaults; the one host
     * property overrides both this address and the fallback below.
     */
    private static final String BROADCAST_IP = System.getProperty("discovery.host", "255.255.255.255");  // 广播地址
    /**
     * This initial value is replaced on every start, before any packet uses it.
     */
    private static String BROADCAST_IP_AP = "192.168.221.255";  // 广播地址
    private static String BROADCAST_IP_AP1 = System.getProperty("discovery.host", "192.168.43.255");  // 广播地址
    /**
     * Integer.getInteger falls back to 63203 when the property is absent or not a number.
     */
    private static final int BROADCAST_PORT = Integer.getInteger("discovery.port", 63203);

    private DatagramSocket datagramSocket;
    // 用于子线程与主线程通信
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UDPListener mListener;
    private boolean isSearching; // 是否在搜索中


    public void setListener(UDPListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始使用组播向AP和家庭wifi发送广播搜索wifi设备
     */
    public void start() {
        new Thread(() -> {
            try {

                long sendTime = System.currentTimeMillis();
                isSearching = true;

                // The timer fires after the timeout even when the receive loop ended earlier, so
                // onStop comes once per start unless close removes it first.
                handler.postDelayed(() -> {
                    isSearching = false;
                    if (mListener != null) {
                        mListener.onStop();
                        Log.d(TAG, "udp的超时停止 ");
                    }
                }, Constants.getSEARCH_TIMEOUT());

                datagramSocket = new DatagramSocket();
                // Each receive blocks for at most the search timeout. A timeout surfaces inside
                // receivePacket as an IOException, is reported through onError, and the loop goes
                // on.
                datagramSocket.setSoTimeout(Constants.getSEARCH_TIMEOUT());

                String message = "INFIRAY_DISCOVERY";
                byte[] buffer = message.getBytes();

                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(BROADCAST_IP), BROADCAST_PORT);
                BROADCAST_IP_AP = System.getProperty("discovery.host", NetworkUtils.getBroadcastIpAddress());
                String brand = android.os.Build.BRAND;
                Log.d(TAG, "手机品牌: " + brand);
                Log.d(TAG, "组播地址" + NetworkUtils.getBroadcastIpAddress());
                Log.d(TAG, "当前网络类型: " + NetworkUtils.getNetworkType().toString());
                DatagramPacket datagramPacketAP = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(BROADCAST_IP_AP), BROADCAST_PORT);
                datagramSocket.send(datagramPacket);
                datagramSocket.send(datagramPacketAP);

                // The third packet is skipped when the current subnet address equals the fallback,
                // so the same address is not sent to twice.
                if (!BROADCAST_IP_AP.equals(BROADCAST_IP_AP1)) {
                    DatagramPacket datagramPacketAP1 = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(BROADCAST_IP_AP1), BROADCAST_PORT);
                    datagramSocket.send(datagramPacketAP1);
                }

                // Each pass reads at most one reply and then sleeps 500 ms. The elapsed-time check
                // starts from sendTime, taken before the socket was set up.
                while (isSearching) {
                    if (System.currentTimeMillis() - sendTime >= Constants.getSEARCH_TIMEOUT()) {
                        Log.d(TAG, "停止等待udp结果");
                        isSearching = false;
                        break;
                    }
                    receivePacket();
                    Thread.sleep(500);
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                Log.d(TAG, "广播接收异常: " + e);
                if (mListener != null) {
                    mListener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private void receivePacket() {
        try {
            byte[] buffer = new byte[1024];
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
            datagramSocket.receive(datagramPacket);
            String responseMessage = new String(datagramPacket.getData(), 0, datagramPacket.getLength(), StandardCharsets.UTF_8);
            //去除末尾的空数据
            responseMessage =responseMessage.split("\0")[0];
            Log.d(TAG, "UDP receivePacket: " + responseMessage);
            if (mListener != null) {
                mListener.onReceive(responseMessage);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "receivePacket广播接收异常===>: " + e);
            if (mListener != null) {
                mListener.onError(e.getMessage());
            }
        }

    }


    public boolean isSearching() {
        return isSearching;
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
    }

    /**
     * Closing the socket while a receive is blocked makes that receive throw, which reaches
     * onError. Removing the callbacks also cancels the pending onStop.
     */
    public void close() {
        if (datagramSocket != null && !datagramSocket.isClosed()) {
            datagramSocket.close();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isSearching = false;
    }

    /**
     * The holder class loads on the first ins() call, so the shared instance is created lazily and
     * only once.
     */
    public static UDPConnect ins() {
        return UDPConnect.UDPConnectHolder.ins;
    }

    private static final class UDPConnectHolder {
        private static final UDPConnect ins = new UDPConnect();
    }

}
