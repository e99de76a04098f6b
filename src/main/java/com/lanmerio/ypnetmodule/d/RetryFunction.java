/*
 * Supplies the handler for RxJava retryWhen. Each upstream error is paired with an attempt number
 * and is either delayed, which resubscribes, or passed on as an error. Only connection,
 * socket-timeout, timeout and HTTP errors are retried, and the delay grows by delayStep on each
 * attempt.
 */
package com.lanmerio.ypnetmodule.d;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 自定义连接失败的 重试 轮询 Function
 *
 */

public class RetryFunction implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private int retryCount = 1;//出现异常的之后允许重试的次数
    private long initialDelay = 1000;//多长时间后开始重试
    private long delayStep = 1000;//每一次重试时间递增的时间间隔

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> observable) throws Exception {
        // With retryCount 1 the range yields attempts 1 and 2. The first qualifying error waits
        // 1000 ms and retries; the second has attempt 2, which exceeds retryCount, so it is
        // rethrown.
        return observable
                .zipWith(
                        Flowable.range(1, retryCount + 1),
                        (n, i) -> new RetryError(n, i))
                .flatMap((Function<RetryError, Flowable<?>>) retryError -> {
                    if ((
                            (retryError.cause instanceof ConnectException)
                                    || (retryError.cause instanceof SocketTimeoutException)
                                    || (retryError.cause instanceof TimeoutException)
                                    || (retryError.cause instanceof HttpException))
                            && retryError.attempt <= retryCount) {

                        // Delay is initialDelay + (attempt - 1) * delayStep, so with the defaults
                        // attempt 3 would wait 3000 ms. The timer runs on the trampoline
                        // scheduler, so the wait happens on the current thread.
                        return Flowable.timer(
                                initialDelay + (retryError.attempt - 1) * delayStep,
                                TimeUnit.MILLISECONDS,
                                io.reactivex.schedulers.Schedulers.trampoline());
                    }
                    return Flowable.error(retryError.cause);
                });
    }

    private class RetryError {
        private int attempt;
        private Throwable cause;

        public RetryError(Throwable throwable, int attempt) {
            this.attempt = attempt;
            this.cause = throwable;
        }
    }
}
