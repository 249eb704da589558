/*
 * Checks whether hosts can be reached and reports the outcome through a CallBack code, SUCCESS or
 * FAIL, with a message. Each public method passes its work to PoolThreadService's addIdleTask
 * instead of running it inline, so the result comes back through the callback rather than as a
 * return value. checkHost and checkArrayHostCheck look up the name with DNS and accept the result
 * only if isCorrectIp sees dotted IPv4 text. checkHost2 runs the system ping once instead and uses
 * its exit status.
 */
package com.sybevio.app.sdk.framework.host;

import android.text.TextUtils;

import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.sybevio.app.sdk.framework.PoolThreadService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class HostCheck {

    /**
     * The message depends on the caller: the matched host, a fixed text, or error detail.
     */
    public interface CallBack {
        int FAIL=0;
        int SUCCESS=1;
        void result(int code ,String msg);
    }

    private boolean isCorrectIp(String ip){
        if(!ip.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
            return false;
        }
        String[] items = ip.split("\\.");
        for(String item : items){
            // parseInt cannot throw here because the pattern already allows only one to three
            // digits.
            int num = Integer.parseInt(item);
            if(num<0 || num>255){
                return false;
            }
        }
        return true;
    }

    /**
     * Tries the hosts in list order and reports the first one whose resolved address passes
     * isCorrectIp. An empty list, or a list where no host passes, yields FAIL with "all fail".
     */
    public void checkArrayHostCheck(final List<String> hostList,final CallBack callBack){
        PoolThreadService.getInstance().addIdleTask(new Runnable() {
            @Override
            public void run() {
                String host;
                int i;
                for(i=0;i<hostList.size();i++){
                    host = hostList.get(i);
                    PoolSdkLog.logError("checkArrayHostCheck:"+host);
                    try {
                        String iPAddress = InetAddress.getByName(host).getHostAddress();
                        if(!TextUtils.isEmpty(iPAddress)){
                            if(isCorrectIp(iPAddress)){
                                callBack.result(CallBack.SUCCESS,host);
                                // 100 marks that a reachable host was found
                                i=100;
                                break;
                            }
                        }
                    } catch (UnknownHostException e) {
                        // A host that can't be resolved is only logged, and the loop goes on to
                        // the next one.
                        e.printStackTrace();
                    }
                }
                if(i!=100){
                    callBack.result(CallBack.FAIL,"all fail");
                }
            }
        });
    }

    public void checkHost(final String host ,final CallBack callBack){
        PoolThreadService.getInstance().addIdleTask(new Runnable() {
            @Override
            public void run() {
                String iPAddress = null;
                try {
                    iPAddress = InetAddress.getByName(host).getHostAddress();
                }catch (UnknownHostException e) {
                    iPAddress="" + e.getMessage();
                    e.printStackTrace();
                }finally {
                    PoolSdkLog.logInfo("iPAddress:"+iPAddress);
                    if(null==iPAddress || !isCorrectIp(iPAddress)){
                        callBack.result(CallBack.FAIL, "err:" + iPAddress);
                    }else{
                        callBack.result(CallBack.SUCCESS, "host valid");
                    }
                }
            }
        });
    }

    /**
     * Sends one probe (-c 1) with a 15-second deadline (-w 15), and waitFor blocks the task until
     * ping exits.
     */
    public void checkHost2(final String host ,final CallBack callBack){
        PoolThreadService.getInstance().addIdleTask(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                // Stays at -1 if exec or waitFor throws, so that path reports FAIL.
                int status=-1;
                String err="";
                try {
                    process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 15 "+host);
                    status=process.waitFor();
                } catch (Exception e) {
                    err=""+e.getMessage();
                    e.printStackTrace();
                }finally {
                    // destroy also closes the process's three pipe streams
                    if(process != null){
                        process.destroy();
                    }
                    PoolSdkLog.logInfo("status1:"+status);
                    if(status == 0){
                        callBack.result(CallBack.SUCCESS, "host valid");
                    }else{
                        // For example, "status:1err:" means ping exited with 1 and nothing was
                        // thrown.
                        callBack.result(CallBack.FAIL, "status:" + status +  "err:" + err);
                    }
                }
            }
        });
    }
}
