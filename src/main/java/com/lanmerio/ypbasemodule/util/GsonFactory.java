package com.lanmerio.ypbasemodule.util;

import com.a.b.f;
import com.a.b.g;
import com.a.b.j;
import com.a.b.k;
import com.a.b.l;
import com.a.b.p;
import com.a.b.r;
import com.a.b.s;
import com.a.b.t;
import com.a.b.u;

import java.lang.reflect.Type;

public class GsonFactory {

    // 空字符串或 "null" 的数值字段解析为 0
    public static f createGson() {
        return new g()
                .a(Integer.class, new IntegerAdapter())
                .a(int.class, new IntegerAdapter())
                .a(Double.class, new DoubleAdapter())
                .a(double.class, new DoubleAdapter())
                .a(Long.class, new LongAdapter())
                .a(long.class, new LongAdapter())
                .a();
    }

    private static class IntegerAdapter implements k, t<Integer> {
        @Override
        public Object b(l json, Type typeOfT,
                        j context) throws p {
            return parse(json, typeOfT, context);
        }

        public Integer parse(l json, Type typeOfT,
                             j context) throws p {
            try {
                // Reading the text form can fail on non-primitive JSON; that error is ignored and
                // normal parsing then decides.
                if (json.b().equals("") || json.b().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.e();
            } catch (NumberFormatException e) {
                // Any other text that is not a number becomes a JSON parse error rather than a raw
                // NumberFormatException.
                throw new u(e);
            }
        }

        public l a(Integer src, Type typeOfSrc,
                                          s context) {
            return new r(src);
        }
    }

    private static class DoubleAdapter implements k, t<Double> {
        @Override
        public Object b(l json, Type typeOfT,
                        j context) throws p {
            return parse(json, typeOfT, context);
        }

        public Double parse(l json, Type typeOfT,
                             j context) throws p {
            try {
                if (json.b().equals("") || json.b().equals("null")) {
                    return 0.0d;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.c();
            } catch (NumberFormatException e) {
                throw new u(e);
            }
        }

        public l a(Double src, Type typeOfSrc,
                                          s context) {
            return new r(src);
        }
    }

    private static class LongAdapter implements k, t<Long> {
        @Override
        public Object b(l json, Type typeOfT,
                        j context) throws p {
            return parse(json, typeOfT, context);
        }

        public Long parse(l json, Type typeOfT,
                           j context) throws p {
            try {
                if (json.b().equals("") || json.b().equals("null")) {
                    return 0L;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.d();
            } catch (NumberFormatException e) {
                throw new u(e);
            }
        }

        public l a(Long src, Type typeOfSrc, s context) {
            return new r(src);
        }
    }
}
