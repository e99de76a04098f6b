package com.lanmerio.ypcommondefinemodule.event;

//告知App 进入后台了
public class AppEnterBackgroundEvent {
}
