package com.sybevio.app.sdk.framework.host;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sybevio.app.sdk.framework.PoolNetWorkUtils;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

import java.util.List;

/**
 * Process-wide singleton, created eagerly, that checks the configured main and static hosts and
 * saves a replacement host when they fail.
 */
public class HostHandler {

    private HostHandler(){
        hostCheck=new HostCheck();
    }
    private static final HostHandler INSTANCE=new HostHandler();

    private HostCheck hostCheck;

    /**
     * Escalates in stages: DNS first; a ping only if DNS fails; then, only if both fail, fetch a
     * list of alternative hosts and try each one. hostCallBack is reached only through that last
     * stage. An empty host or URL returns at once with no callback.
     */
    private void checkCurrentHostValid(final String host , final String domainHostApiUrl,final HostCheck.CallBack hostCallBack){
        PoolSdkLog.logError("checkCurrentHostValid"+host);
        if(TextUtils.isEmpty(host) || TextUtils.isEmpty(domainHostApiUrl)) return;
        getHostCheck().checkHost(host, new HostCheck.CallBack() {
            @Override
            public void result(int code, String msg) {
                // A host that resolves ends the chain here.
                if(code==HostCheck.CallBack.FAIL){
                    getHostCheck().checkHost2(host, new HostCheck.CallBack() {
                        @Override
                        public void result(int code2, String msg2) {
                            if(code2==HostCheck.CallBack.FAIL){
                                try {
                                    // The synchronous request runs inside the queued ping task, so
                                    // the caller of checkHost is not blocked.
                                    List<String> ret = PoolNetWorkUtils.httpGetRequestSync2(domainHostApiUrl);
                                    if(null != ret && ret.size()>0){
                                        getHostCheck().checkArrayHostCheck(ret,hostCallBack);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void checkMainHost(final Context context) {
        String mainUrl= PoolSdkConfig.getConfigByKey("logincheckurl");
        Uri uri = Uri.parse(mainUrl);
        String currentHost = uri.getHost();
        String domainHostApiUrl=PoolSdkConfig.getConfigByKey("domainpoolurl");
        if(TextUtils.isEmpty(domainHostApiUrl)) return;
        checkCurrentHostValid(currentHost, domainHostApiUrl, new HostCheck.CallBack() {
            @Override
            public void result(int code, String msg) {
                // Here msg is the first working host name from the fetched list.
                if(code==HostCheck.CallBack.SUCCESS){
                    PoolSdkConfig.saveConfigMainUrl(context, msg);
                }
            }
        });
    }

    private void checkStaticHost(final Context context) {
        String staticUrl=PoolSdkConfig.getConfigByKey("staticurl");
        if(TextUtils.isEmpty(staticUrl)) return;
        Uri uri = Uri.parse(staticUrl);
        String host = uri.getHost();
        String staticPoolUrl=PoolSdkConfig.getConfigByKey("staticpoolurl");
        if(TextUtils.isEmpty(staticPoolUrl)) return;
        checkCurrentHostValid(host,staticPoolUrl,new HostCheck.CallBack() {
            @Override
            public void result(int code, String msg) {
                if(code==HostCheck.CallBack.SUCCESS){
                    PoolSdkConfig.saveConfigStaticUrl(context,msg);
                }
            }
        });
    }

    private HostCheck getHostCheck(){
        synchronized (this){
            // The constructor already sets hostCheck, so this normally just returns it.
            if(null==hostCheck){hostCheck=new HostCheck();}
            return hostCheck;
        }
    }

    public static HostHandler getInstance(){
        return INSTANCE;
    }

    /**
     * Both checks are queued independently. They may finish in either order.
     */
    public void checkHost(Context context){
        checkMainHost(context);
        checkStaticHost(context);
    }
}
