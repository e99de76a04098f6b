package com.brivano.core.image.faceucore;

import java.security.MessageDigest;

/**
 * Rebuilds a fixed byte buffer at run time from a chain of hash checks, with no stored copy of the
 * bytes.
 */
public class authpack {
    /**
     * Returns the first four bytes of the SHA-1 digest of the whole array as a big-endian int.
     * Example: digest bytes 0x12 0x34 0x56 0x78 give 0x12345678 = 305419896. A first byte of 0x80
     * or more gives a negative result.
     */
    public static int sha1_32(byte[] bytes) {
        MessageDigest msdDigest;
        // Stays 0 if anything in the try block throws, so a failure looks like a hash of 0 rather
        // than an error.
        int sec1 = 0;
        try {
            // Every call fetches a new digest instance. Each call therefore starts from a fresh
            // state, and no instance is shared between threads.
            msdDigest = MessageDigest.getInstance("SHA1");
            // The full length is always hashed, so zero bytes after the last filled position still
            // affect the result.
            msdDigest.update(bytes, 0, bytes.length);

            byte[] byteStr = msdDigest.digest();

            // Each byte is masked with 0xFF so that sign extension does not smear ones into the
            // higher bits. The shifted parts never overlap, so adding them gives the same result
            // as OR.
            sec1 = ((byteStr[0] & 0xFF) << 24 )
                 + ((byteStr[1] & 0xFF) << 16 )
                 + ((byteStr[2] & 0xFF) << 8 )
                 + ((byteStr[3] & 0xFF) << 0);
        } catch (Exception e) {
        }

        return sec1;
    }

    // Rebuilds the pack byte by byte: each position is searched over a small range
    // until the first four bytes of the SHA-1 of the whole buffer match the expected value.
    public static byte[] A() {
        // The length must stay at 1134. Every target value below was computed over a buffer of
        // exactly this size, with unfilled positions still zero.
        byte[] bb = new byte[1134];
        // Position 0 is settled first. Every later check hashes the whole buffer, so the positions
        // must be filled strictly in index order.
        for (int iter24 = 28; iter24 < 50; iter24++) {
            bb[0] = (byte) iter24;
            int s1 = sha1_32(bb);
            // A matching hash stops the loop with the correct byte in place. If nothing in the
            // range matches, the last value tried, 49, stays in bb[0] and no error is reported.
            // Every later step then compares against a buffer it was not built for.
            if (s1 == 5487026) {
                break;
            }
        }

        // This and every later step depend on all earlier bytes being correct. Changing one
        // earlier byte or range invalidates every target after it.
        for (int iter23 = 5; iter23 < 16; iter23++) {
            bb[1] = (byte) iter23;
            int s1 = sha1_32(bb);

            if (s1 == 1105855929) {
                break;
            }
        }

        // A range may span negative values. The cast to byte keeps them as stored, since every
        // range lies inside -128 to 127.
        for (int iter21 = -9; iter21 < 9; iter21++) {
            bb[2] = (byte) iter21;
            int s1 = sha1_32(bb);

            if (s1 == 1715880793) {
                break;
            }
        }
        for (int iter31 = 63; iter31 < 83; iter31++) {
            bb[3] = (byte) iter31;
            int s1 = sha1_32(bb);

            if (s1 == 1333810559) {
                break;
            }
        }
        // Narrow ranges such as this one (six candidates) only cut down the number of hash calls.
        // The match condition alone decides the byte.
        for (int iter22 = -107; iter22 < -101; iter22++) {
            bb[4] = (byte) iter22;
            int s1 = sha1_32(bb);

            if (s1 == -600704835) {
                break;
            }
        }
        for (int iter36 = -54; iter36 < -40; iter36++) {
            bb[5] = (byte) iter36;
            int s1 = sha1_32(bb);

            if (s1 == -573014347) {
                break;
            }
        }
        for (int iter66 = -58; iter66 < -35; iter66++) {
            bb[6] = (byte) iter66;
            int s1 = sha1_32(bb);

            if ( s1 == 670611884 ) {
                break;
            }
        }
        for (int iter110 = -85; iter110 < -82; iter110++) {
            bb[7] = (byte) iter110;
            int s1 = sha1_32(bb);

            if ( s1 == 1982444500 ) {
                break;
            }
        }
        for (int iter114 = -86; iter114 < -61; iter114++) {
            bb[8] = (byte) iter114;
            if (sha1_32(bb) == -1368274773) {
                break;
            }
        }
        for (int iter99 = 103; iter99 < 119; iter99++) {
            bb[9] = (byte) iter99;
            if (sha1_32(bb) == -2037612574) {
                break;
            }
        }
        for (int var = 97; var<113; var++) {
            bb[10] = (byte)var;
            if (sha1_32(bb) == 1694766922) {
                break;
            }
        }
        for (int var = 26; var<48; var++) {
            bb[11] = (byte)var;
            if (sha1_32(bb) == -16651115) {
                break;
            }
        }
        for (int var = -106; var<-90; var++) {
            bb[12] = (byte)var;
            if (sha1_32(bb) == 1351058382) {
                break;
            }
        }
        for (int var = 94; var<110; var++) {
            bb[13] = (byte)var;
            if (sha1_32(bb) == 401946205) {
                break;
            }
        }
        for (int var = -33; var<-21; var++) {
            bb[14] = (byte)var;
            if (sha1_32(bb) == 1741006710) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[15] = (byte)var;
            if ( sha1_32(bb) == 1906249107) {
                break;
            }
        }
        for (int var = 77; var<101; var++) {
            bb[16] = (byte)var;
            if (sha1_32(bb) == 621054623) {
                break;
            }
        }
        for (int var = 95; var<113; var++) {
            bb[17] = (byte)var;
            if (sha1_32(bb) == -1597846800) {
                break;
            }
        }
        for (int var = 62; var<81; var++) {
            bb[18] = (byte)var;
            if (sha1_32(bb) == 967297841) {
                break;
            }
        }
        for (int var = -89; var<-63; var++) {
            bb[19] = (byte)var;
            if (sha1_32(bb) == 260473184) {
                break;
            }
        }
        for (int var = -65; var<-50; var++) {
            bb[20] = (byte)var;
            if (sha1_32(bb) == -1540103062) {
                break;
            }
        }
        for (int var = -21; var<0; var++) {
            bb[21] = (byte)var;
            if (sha1_32(bb) == -1752077323) {
                break;
            }
        }
        for (int var = 79; var<101; var++) {
            bb[22] = (byte)var;
            if (sha1_32(bb) == -96721775) {
                break;
            }
        }
        for (int var = 106; var<116; var++) {
            bb[23] = (byte)var;
            if (sha1_32(bb) == -643796905) {
                break;
            }
        }
        for (int var = -13; var<2; var++) {
            bb[24] = (byte)var;
            if (sha1_32(bb) == 1387026263) {
                break;
            }
        }
        for (int var = 70; var<87; var++) {
            bb[25] = (byte)var;
            if (sha1_32(bb) == -403582083) {
                break;
            }
        }
        for (int var = 115; var<128; var++) {
            bb[26] = (byte)var;
            if (sha1_32(bb) == 29332204) {
                break;
            }
        }
        for (int var = -121; var<-107; var++) {
            bb[27] = (byte)var;
            if (sha1_32(bb) == -1106871829) {
                break;
            }
        }
        for (int var = -126; var<-121; var++) {
            bb[28] = (byte)var;
            if (sha1_32(bb) == -2109219917) {
                break;
            }
        }
        for (int var = 40; var<63; var++) {
            bb[29] = (byte)var;
            if (sha1_32(bb) == 2025812165) {
                break;
            }
        }
        for (int var = 46; var<58; var++) {
            bb[30] = (byte)var;
            if (sha1_32(bb) == 2050101350) {
                break;
            }
        }
        for (int var = -58; var<-42; var++) {
            bb[31] = (byte)var;
            if (sha1_32(bb) == -252380417) {
                break;
            }
        }
        for (int var = -111; var<-98; var++) {
            bb[32] = (byte)var;
            if (sha1_32(bb) == 1490708750) {
                break;
            }
        }
        for (int var = -36; var<-11; var++) {
            bb[33] = (byte)var;
            if (sha1_32(bb) == -1727058722) {
                break;
            }
        }
        for (int var = -124; var<-115; var++) {
            bb[34] = (byte)var;
            if (sha1_32(bb) == -757453619) {
                break;
            }
        }
        for (int var = -113; var<-98; var++) {
            bb[35] = (byte)var;
            if (sha1_32(bb) == 1612938950) {
                break;
            }
        }
        for (int var = -116; var<-100; var++) {
            bb[36] = (byte)var;
            if (sha1_32(bb) == -1929981841) {
                break;
            }
        }
        for (int var = 39; var<53; var++) {
            bb[37] = (byte)var;
            if (sha1_32(bb) == -145058703) {
                break;
            }
        }
        for (int var = -98; var<-85; var++) {
            bb[38] = (byte)var;
            if (sha1_32(bb) == 1554591832) {
                break;
            }
        }
        for (int var = 2; var<20; var++) {
            bb[39] = (byte)var;
            if (sha1_32(bb) == 34228755) {
                break;
            }
        }
        for (int var = 102; var<110; var++) {
            bb[40] = (byte)var;
            if (sha1_32(bb) == -432759001) {
                break;
            }
        }
        for (int var = -48; var<-32; var++) {
            bb[41] = (byte)var;
            if (sha1_32(bb) == -618079097) {
                break;
            }
        }
        for (int var = -79; var<-51; var++) {
            bb[42] = (byte)var;
            if (sha1_32(bb) == -1274662963) {
                break;
            }
        }
        for (int var = 61; var<79; var++) {
            bb[43] = (byte)var;
            if (sha1_32(bb) == 11459238) {
                break;
            }
        }
        for (int var = -87; var<-61; var++) {
            bb[44] = (byte)var;
            if (sha1_32(bb) == 1359538082) {
                break;
            }
        }
        for (int var = -11; var<-2; var++) {
            bb[45] = (byte)var;
            if (sha1_32(bb) == 624711302) {
                break;
            }
        }
        for (int var = 79; var<91; var++) {
            bb[46] = (byte)var;
            if (sha1_32(bb) == 924259136) {
                break;
            }
        }
        for (int var = 36; var<63; var++) {
            bb[47] = (byte)var;
            if (sha1_32(bb) == 313343470) {
                break;
            }
        }
        for (int var = -92; var<-84; var++) {
            bb[48] = (byte)var;
            if (sha1_32(bb) == 1194411491) {
                break;
            }
        }
        for (int var = 80; var<96; var++) {
            bb[49] = (byte)var;
            if (sha1_32(bb) == 1583447097) {
                break;
            }
        }
        for (int var = -35; var<-21; var++) {
            bb[50] = (byte)var;
            if (sha1_32(bb) == 2009404761) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[51] = (byte)var;
            if (sha1_32(bb) == 2006292084) {
                break;
            }
        }
        for (int var = 47; var<65; var++) {
            bb[52] = (byte)var;
            if (sha1_32(bb) == -1242661772) {
                break;
            }
        }
        for (int var = 57; var<70; var++) {
            bb[53] = (byte)var;
            if (sha1_32(bb) == 1490213841) {
                break;
            }
        }
        for (int var = -128; var<-124; var++) {
            bb[54] = (byte)var;
            if (sha1_32(bb) == -1134171654) {
                break;
            }
        }
        for (int var = -79; var<-70; var++) {
            bb[55] = (byte)var;
            if (sha1_32(bb) == -1096380204) {
                break;
            }
        }
        for (int var = -71; var<-62; var++) {
            bb[56] = (byte)var;
            if (sha1_32(bb) == 1564312170) {
                break;
            }
        }
        for (int var = -97; var<-70; var++) {
            bb[57] = (byte)var;
            if (sha1_32(bb) == 294231650) {
                break;
            }
        }
        for (int var = 25; var<47; var++) {
            bb[58] = (byte)var;
            if (sha1_32(bb) == -1184868360) {
                break;
            }
        }
        for (int var = -68; var<-43; var++) {
            bb[59] = (byte)var;
            if (sha1_32(bb) == -1396164632) {
                break;
            }
        }
        for (int var = 86; var<110; var++) {
            bb[60] = (byte)var;
            if (sha1_32(bb) == -560130083) {
                break;
            }
        }
        for (int var = -105; var<-100; var++) {
            bb[61] = (byte)var;
            if (sha1_32(bb) == -238482824) {
                break;
            }
        }
        for (int var = -89; var<-70; var++) {
            bb[62] = (byte)var;
            if (sha1_32(bb) == 1635570260) {
                break;
            }
        }
        for (int var = -118; var<-96; var++) {
            bb[63] = (byte)var;
            if (sha1_32(bb) == -1946854451) {
                break;
            }
        }
        for (int var = -120; var<-97; var++) {
            bb[64] = (byte)var;
            if (sha1_32(bb) == 808126549) {
                break;
            }
        }
        for (int var = -108; var<-88; var++) {
            bb[65] = (byte)var;
            if (sha1_32(bb) == 1595250831) {
                break;
            }
        }
        for (int var = -112; var<-107; var++) {
            bb[66] = (byte)var;
            if (sha1_32(bb) == -1611418496) {
                break;
            }
        }
        for (int var = 86; var<89; var++) {
            bb[67] = (byte)var;
            if (sha1_32(bb) == -76963313) {
                break;
            }
        }
        for (int var = 63; var<67; var++) {
            bb[68] = (byte)var;
            if (sha1_32(bb) == 1853537610) {
                break;
            }
        }
        for (int var = 108; var<121; var++) {
            bb[69] = (byte)var;
            if (sha1_32(bb) == 185359126) {
                break;
            }
        }
        for (int var = -31; var<-9; var++) {
            bb[70] = (byte)var;
            if (sha1_32(bb) == -292568065) {
                break;
            }
        }
        for (int var = -43; var<-24; var++) {
            bb[71] = (byte)var;
            if (sha1_32(bb) == -921736940) {
                break;
            }
        }
        for (int var = -104; var<-89; var++) {
            bb[72] = (byte)var;
            if (sha1_32(bb) == 1464616876) {
                break;
            }
        }
        for (int var = 46; var<66; var++) {
            bb[73] = (byte)var;
            if (sha1_32(bb) == 1508726523) {
                break;
            }
        }
        for (int var = -81; var<-74; var++) {
            bb[74] = (byte)var;
            if (sha1_32(bb) == -1185563809) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[75] = (byte)var;
            if (sha1_32(bb) == 487330472) {
                break;
            }
        }
        for (int var = 109; var<122; var++) {
            bb[76] = (byte)var;
            if (sha1_32(bb) == 1854876533) {
                break;
            }
        }
        for (int var = 34; var<55; var++) {
            bb[77] = (byte)var;
            if (sha1_32(bb) == -1121555827) {
                break;
            }
        }
        for (int var = 47; var<62; var++) {
            bb[78] = (byte)var;
            if (sha1_32(bb) == 1305447662) {
                break;
            }
        }
        for (int var = -80; var<-64; var++) {
            bb[79] = (byte)var;
            if (sha1_32(bb) == -1502696844) {
                break;
            }
        }
        for (int var = 66; var<93; var++) {
            bb[80] = (byte)var;
            if (sha1_32(bb) == -776339371) {
                break;
            }
        }
        for (int var = -77; var<-68; var++) {
            bb[81] = (byte)var;
            if (sha1_32(bb) == 1044805549) {
                break;
            }
        }
        for (int var = 112; var<123; var++) {
            bb[82] = (byte)var;
            if (sha1_32(bb) == -228386823) {
                break;
            }
        }
        for (int var = 115; var<118; var++) {
            bb[83] = (byte)var;
            if (sha1_32(bb) == -1261853061) {
                break;
            }
        }
        for (int var = 5; var<27; var++) {
            bb[84] = (byte)var;
            if (sha1_32(bb) == -754556082) {
                break;
            }
        }
        for (int var = -59; var<-40; var++) {
            bb[85] = (byte)var;
            if (sha1_32(bb) == 1703616797) {
                break;
            }
        }
        for (int var = 105; var<124; var++) {
            bb[86] = (byte)var;
            if (sha1_32(bb) == -938414456) {
                break;
            }
        }
        for (int var = -128; var<-110; var++) {
            bb[87] = (byte)var;
            if (sha1_32(bb) == -1791214097) {
                break;
            }
        }
        for (int var = 82; var<84; var++) {
            bb[88] = (byte)var;
            if (sha1_32(bb) == -1862807691) {
                break;
            }
        }
        for (int var = 43; var<68; var++) {
            bb[89] = (byte)var;
            if (sha1_32(bb) == 1948639216) {
                break;
            }
        }
        for (int var = 16; var<22; var++) {
            bb[90] = (byte)var;
            if (sha1_32(bb) == -551474382) {
                break;
            }
        }
        for (int var = -62; var<-44; var++) {
            bb[91] = (byte)var;
            if (sha1_32(bb) == 198339170) {
                break;
            }
        }
        for (int var = 111; var<128; var++) {
            bb[92] = (byte)var;
            if (sha1_32(bb) == -1909457564) {
                break;
            }
        }
        for (int var = -48; var<-46; var++) {
            bb[93] = (byte)var;
            if (sha1_32(bb) == -67112395) {
                break;
            }
        }
        for (int var = 98; var<112; var++) {
            bb[94] = (byte)var;
            if (sha1_32(bb) == 1862390254) {
                break;
            }
        }
        for (int var = 22; var<34; var++) {
            bb[95] = (byte)var;
            if (sha1_32(bb) == -890030984) {
                break;
            }
        }
        for (int var = 70; var<88; var++) {
            bb[96] = (byte)var;
            if (sha1_32(bb) == 902288994) {
                break;
            }
        }
        for (int var = -121; var<-106; var++) {
            bb[97] = (byte)var;
            if (sha1_32(bb) == -605364283) {
                break;
            }
        }
        for (int var = 57; var<75; var++) {
            bb[98] = (byte)var;
            if (sha1_32(bb) == -504356284) {
                break;
            }
        }
        for (int var = -126; var<-108; var++) {
            bb[99] = (byte)var;
            if (sha1_32(bb) == -573892480) {
                break;
            }
        }
        for (int var = 103; var<117; var++) {
            bb[100] = (byte)var;
            if (sha1_32(bb) == -311623224) {
                break;
            }
        }
        for (int var = -94; var<-86; var++) {
            bb[101] = (byte)var;
            if (sha1_32(bb) == 1634621118) {
                break;
            }
        }
        for (int var = -16; var<-9; var++) {
            bb[102] = (byte)var;
            if (sha1_32(bb) == -1667976218) {
                break;
            }
        }
        for (int var = 72; var<88; var++) {
            bb[103] = (byte)var;
            if (sha1_32(bb) == 1877734961) {
                break;
            }
        }
        for (int var = 2; var<23; var++) {
            bb[104] = (byte)var;
            if (sha1_32(bb) == -332758448) {
                break;
            }
        }
        for (int var = -127; var<-104; var++) {
            bb[105] = (byte)var;
            if (sha1_32(bb) == -1244901153) {
                break;
            }
        }
        for (int var = 46; var<50; var++) {
            bb[106] = (byte)var;
            if (sha1_32(bb) == 701495259) {
                break;
            }
        }
        for (int var = 1; var<11; var++) {
            bb[107] = (byte)var;
            if (sha1_32(bb) == -2005197980) {
                break;
            }
        }
        for (int var = -6; var<10; var++) {
            bb[108] = (byte)var;
            if (sha1_32(bb) == 2092728071) {
                break;
            }
        }
        for (int var = -74; var<-59; var++) {
            bb[109] = (byte)var;
            if (sha1_32(bb) == 1042380311) {
                break;
            }
        }
        for (int var = -47; var<-31; var++) {
            bb[110] = (byte)var;
            if (sha1_32(bb) == 1087285725) {
                break;
            }
        }
        for (int var = -98; var<-83; var++) {
            bb[111] = (byte)var;
            if (sha1_32(bb) == 1727544304) {
                break;
            }
        }
        for (int var = 29; var<41; var++) {
            bb[112] = (byte)var;
            if (sha1_32(bb) == 819384746) {
                break;
            }
        }
        for (int var = 76; var<84; var++) {
            bb[113] = (byte)var;
            if (sha1_32(bb) == -1619707644) {
                break;
            }
        }
        for (int var = 0; var<4; var++) {
            bb[114] = (byte)var;
            if (sha1_32(bb) == -1619707644) {
                break;
            }
        }
        for (int var = -85; var<-81; var++) {
            bb[115] = (byte)var;
            if (sha1_32(bb) == 906464049) {
                break;
            }
        }
        for (int var = 111; var<128; var++) {
            bb[116] = (byte)var;
            if (sha1_32(bb) == 908594408) {
                break;
            }
        }
        for (int var = 21; var<43; var++) {
            bb[117] = (byte)var;
            if (sha1_32(bb) == -163895546) {
                break;
            }
        }
        for (int var = 86; var<107; var++) {
            bb[118] = (byte)var;
            if (sha1_32(bb) == -1783979232) {
                break;
            }
        }
        for (int var = -124; var<-115; var++) {
            bb[119] = (byte)var;
            if (sha1_32(bb) == -1602994756) {
                break;
            }
        }
        for (int var = 109; var<128; var++) {
            bb[120] = (byte)var;
            if (sha1_32(bb) == -909779976) {
                break;
            }
        }
        for (int var = -90; var<-67; var++) {
            bb[121] = (byte)var;
            if (sha1_32(bb) == 1309941547) {
                break;
            }
        }
        for (int var = 42; var<65; var++) {
            bb[122] = (byte)var;
            if (sha1_32(bb) == 1367039590) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[123] = (byte)var;
            if (sha1_32(bb) == 1356739981) {
                break;
            }
        }
        for (int var = 102; var<125; var++) {
            bb[124] = (byte)var;
            if (sha1_32(bb) == -1203187237) {
                break;
            }
        }
        for (int var = 20; var<36; var++) {
            bb[125] = (byte)var;
            if (sha1_32(bb) == -1417980147) {
                break;
            }
        }
        for (int var = -35; var<-10; var++) {
            bb[126] = (byte)var;
            if (sha1_32(bb) == -741573601) {
                break;
            }
        }
        for (int var = 7; var<21; var++) {
            bb[127] = (byte)var;
            if (sha1_32(bb) == 1445309875) {
                break;
            }
        }
        for (int var = -117; var<-105; var++) {
            bb[128] = (byte)var;
            if (sha1_32(bb) == 1052046510) {
                break;
            }
        }
        for (int var = 103; var<122; var++) {
            bb[129] = (byte)var;
            if (sha1_32(bb) == -511403773) {
                break;
            }
        }
        for (int var = 67; var<96; var++) {
            bb[130] = (byte)var;
            if (sha1_32(bb) == 80033986) {
                break;
            }
        }
        for (int var = -128; var<-110; var++) {
            bb[131] = (byte)var;
            if (sha1_32(bb) == 1480444062) {
                break;
            }
        }
        for (int var = 4; var<34; var++) {
            bb[132] = (byte)var;
            if (sha1_32(bb) == -1111094561) {
                break;
            }
        }
        for (int var = -34; var<-19; var++) {
            bb[133] = (byte)var;
            if (sha1_32(bb) == -782422538) {
                break;
            }
        }
        for (int var = 105; var<116; var++) {
            bb[134] = (byte)var;
            if (sha1_32(bb) == 1625097646) {
                break;
            }
        }
        for (int var = 50; var<73; var++) {
            bb[135] = (byte)var;
            if (sha1_32(bb) == 628261995) {
                break;
            }
        }
        for (int var = -126; var<-109; var++) {
            bb[136] = (byte)var;
            if (sha1_32(bb) == -1415015080) {
                break;
            }
        }
        for (int var = -128; var<-109; var++) {
            bb[137] = (byte)var;
            if (sha1_32(bb) == 353516605) {
                break;
            }
        }
        for (int var = -82; var<-61; var++) {
            bb[138] = (byte)var;
            if (sha1_32(bb) == 1790941548) {
                break;
            }
        }
        for (int var = -58; var<-43; var++) {
            bb[139] = (byte)var;
            if (sha1_32(bb) == -777918439) {
                break;
            }
        }
        for (int var = 29; var<47; var++) {
            bb[140] = (byte)var;
            if (sha1_32(bb) == -1568399659) {
                break;
            }
        }
        for (int var = -82; var<-62; var++) {
            bb[141] = (byte)var;
            if (sha1_32(bb) == -228521896) {
                break;
            }
        }
        for (int var = 98; var<111; var++) {
            bb[142] = (byte)var;
            if (sha1_32(bb) == -1667573604) {
                break;
            }
        }
        for (int var = 47; var<63; var++) {
            bb[143] = (byte)var;
            if (sha1_32(bb) == 1242456378) {
                break;
            }
        }
        for (int var = -63; var<-51; var++) {
            bb[144] = (byte)var;
            if (sha1_32(bb) == 275407010) {
                break;
            }
        }
        for (int var = 61; var<88; var++) {
            bb[145] = (byte)var;
            if (sha1_32(bb) == 601823601) {
                break;
            }
        }
        for (int var = 76; var<100; var++) {
            bb[146] = (byte)var;
            if (sha1_32(bb) == -1535050742) {
                break;
            }
        }
        for (int var = 12; var<32; var++) {
            bb[147] = (byte)var;
            if (sha1_32(bb) == -461495494) {
                break;
            }
        }
        for (int var = -124; var<-103; var++) {
            bb[148] = (byte)var;
            if (sha1_32(bb) == -49785600) {
                break;
            }
        }
        for (int var = 43; var<61; var++) {
            bb[149] = (byte)var;
            if (sha1_32(bb) == -1887345544) {
                break;
            }
        }
        for (int var = 73; var<95; var++) {
            bb[150] = (byte)var;
            if (sha1_32(bb) == -1720973676) {
                break;
            }
        }
        for (int var = 98; var<113; var++) {
            bb[151] = (byte)var;
            if (sha1_32(bb) == 1256125496) {
                break;
            }
        }
        for (int var = 17; var<40; var++) {
            bb[152] = (byte)var;
            if (sha1_32(bb) == 1259746876) {
                break;
            }
        }
        for (int var = -7; var<8; var++) {
            bb[153] = (byte)var;
            if (sha1_32(bb) == 1641752641) {
                break;
            }
        }
        for (int var = 58; var<71; var++) {
            bb[154] = (byte)var;
            if (sha1_32(bb) == 1745453077) {
                break;
            }
        }
        for (int var = 11; var<27; var++) {
            bb[155] = (byte)var;
            if (sha1_32(bb) == 1888865415) {
                break;
            }
        }
        for (int var = -27; var<-18; var++) {
            bb[156] = (byte)var;
            if (sha1_32(bb) == 1041419177) {
                break;
            }
        }
        for (int var = -27; var<0; var++) {
            bb[157] = (byte)var;
            if (sha1_32(bb) == 832523538) {
                break;
            }
        }
        for (int var = 56; var<66; var++) {
            bb[158] = (byte)var;
            if (sha1_32(bb) == -1950360146) {
                break;
            }
        }
        for (int var = -58; var<-45; var++) {
            bb[159] = (byte)var;
            if (sha1_32(bb) == -1793994410) {
                break;
            }
        }
        for (int var = 73; var<101; var++) {
            bb[160] = (byte)var;
            if (sha1_32(bb) == 2065833180) {
                break;
            }
        }
        for (int var = 90; var<94; var++) {
            bb[161] = (byte)var;
            if (sha1_32(bb) == 1335083949) {
                break;
            }
        }
        for (int var = 37; var<43; var++) {
            bb[162] = (byte)var;
            if (sha1_32(bb) == -1017574401) {
                break;
            }
        }
        for (int var = 72; var<89; var++) {
            bb[163] = (byte)var;
            if (sha1_32(bb) == 795570715) {
                break;
            }
        }
        for (int var = 96; var<119; var++) {
            bb[164] = (byte)var;
            if (sha1_32(bb) == -1043408624) {
                break;
            }
        }
        for (int var = -77; var<-55; var++) {
            bb[165] = (byte)var;
            if (sha1_32(bb) == 85848664) {
                break;
            }
        }
        for (int var = -114; var<-95; var++) {
            bb[166] = (byte)var;
            if (sha1_32(bb) == -1607843938) {
                break;
            }
        }
        for (int var = -31; var<-15; var++) {
            bb[167] = (byte)var;
            if (sha1_32(bb) == 2010131844) {
                break;
            }
        }
        for (int var = -46; var<-22; var++) {
            bb[168] = (byte)var;
            if (sha1_32(bb) == -529849183) {
                break;
            }
        }
        for (int var = -12; var<4; var++) {
            bb[169] = (byte)var;
            if (sha1_32(bb) == -1491229582) {
                break;
            }
        }
        for (int var = -36; var<-31; var++) {
            bb[170] = (byte)var;
            if (sha1_32(bb) == -1647947256) {
                break;
            }
        }
        for (int var = 12; var<24; var++) {
            bb[171] = (byte)var;
            if (sha1_32(bb) == -779465871) {
                break;
            }
        }
        for (int var = -76; var<-60; var++) {
            bb[172] = (byte)var;
            if (sha1_32(bb) == 823728245) {
                break;
            }
        }
        for (int var = 96; var<117; var++) {
            bb[173] = (byte)var;
            if (sha1_32(bb) == 1125535208) {
                break;
            }
        }
        for (int var = 66; var<69; var++) {
            bb[174] = (byte)var;
            if (sha1_32(bb) == 220630410) {
                break;
            }
        }
        for (int var = -1; var<6; var++) {
            bb[175] = (byte)var;
            if (sha1_32(bb) == -1039106608) {
                break;
            }
        }
        for (int var = 69; var<93; var++) {
            bb[176] = (byte)var;
            if (sha1_32(bb) == 8072508) {
                break;
            }
        }
        for (int var = -50; var<-37; var++) {
            bb[177] = (byte)var;
            if (sha1_32(bb) == 475857064) {
                break;
            }
        }
        for (int var = -4; var<4; var++) {
            bb[178] = (byte)var;
            if (sha1_32(bb) == 212151410) {
                break;
            }
        }
        for (int var = -118; var<-95; var++) {
            bb[179] = (byte)var;
            if (sha1_32(bb) == 614652850) {
                break;
            }
        }
        for (int var = 18; var<23; var++) {
            bb[180] = (byte)var;
            if (sha1_32(bb) == -1240636073) {
                break;
            }
        }
        for (int var = -95; var<-89; var++) {
            bb[181] = (byte)var;
            if (sha1_32(bb) == 1900182527) {
                break;
            }
        }
        for (int var = 103; var<128; var++) {
            bb[182] = (byte)var;
            if (sha1_32(bb) == 726000004) {
                break;
            }
        }
        for (int var = 92; var<104; var++) {
            bb[183] = (byte)var;
            if (sha1_32(bb) == 1844576179) {
                break;
            }
        }
        for (int var = 56; var<76; var++) {
            bb[184] = (byte)var;
            if (sha1_32(bb) == 491850914) {
                break;
            }
        }
        for (int var = 91; var<109; var++) {
            bb[185] = (byte)var;
            if (sha1_32(bb) == 1930098284) {
                break;
            }
        }
        for (int var = 92; var<104; var++) {
            bb[186] = (byte)var;
            if (sha1_32(bb) == 398540728) {
                break;
            }
        }
        for (int var = -18; var<-1; var++) {
            bb[187] = (byte)var;
            if (sha1_32(bb) == -14235944) {
                break;
            }
        }
        for (int var = -42; var<-31; var++) {
            bb[188] = (byte)var;
            if (sha1_32(bb) == -2077671440) {
                break;
            }
        }
        for (int var = 55; var<70; var++) {
            bb[189] = (byte)var;
            if (sha1_32(bb) == 804915246) {
                break;
            }
        }
        for (int var = 12; var<26; var++) {
            bb[190] = (byte)var;
            if (sha1_32(bb) == -1838152832) {
                break;
            }
        }
        for (int var = -9; var<0; var++) {
            bb[191] = (byte)var;
            if (sha1_32(bb) == -575753526) {
                break;
            }
        }
        for (int var = -42; var<-24; var++) {
            bb[192] = (byte)var;
            if (sha1_32(bb) == -198973518) {
                break;
            }
        }
        for (int var = 4; var<29; var++) {
            bb[193] = (byte)var;
            if (sha1_32(bb) == -288301199) {
                break;
            }
        }
        for (int var = 117; var<127; var++) {
            bb[194] = (byte)var;
            if (sha1_32(bb) == 624436627) {
                break;
            }
        }
        for (int var = 14; var<38; var++) {
            bb[195] = (byte)var;
            if (sha1_32(bb) == -1853518113) {
                break;
            }
        }
        for (int var = -88; var<-77; var++) {
            bb[196] = (byte)var;
            if (sha1_32(bb) == 73704441) {
                break;
            }
        }
        for (int var = -37; var<-25; var++) {
            bb[197] = (byte)var;
            if (sha1_32(bb) == -2123793050) {
                break;
            }
        }
        for (int var = -52; var<-39; var++) {
            bb[198] = (byte)var;
            if (sha1_32(bb) == 1853030140) {
                break;
            }
        }
        for (int var = 26; var<41; var++) {
            bb[199] = (byte)var;
            if (sha1_32(bb) == -918286987) {
                break;
            }
        }
        for (int var = -26; var<-8; var++) {
            bb[200] = (byte)var;
            if (sha1_32(bb) == 945960299) {
                break;
            }
        }
        for (int var = -62; var<-43; var++) {
            bb[201] = (byte)var;
            if (sha1_32(bb) == 1695701175) {
                break;
            }
        }
        for (int var = -128; var<-120; var++) {
            bb[202] = (byte)var;
            if (sha1_32(bb) == 1631236229) {
                break;
            }
        }
        for (int var = -118; var<-99; var++) {
            bb[203] = (byte)var;
            if (sha1_32(bb) == 836210979) {
                break;
            }
        }
        for (int var = 45; var<58; var++) {
            bb[204] = (byte)var;
            if (sha1_32(bb) == 1344876204) {
                break;
            }
        }
        for (int var = 63; var<81; var++) {
            bb[205] = (byte)var;
            if (sha1_32(bb) == -480786459) {
                break;
            }
        }
        for (int var = 25; var<31; var++) {
            bb[206] = (byte)var;
            if (sha1_32(bb) == 1390131472) {
                break;
            }
        }
        for (int var = 89; var<108; var++) {
            bb[207] = (byte)var;
            if (sha1_32(bb) == -847698042) {
                break;
            }
        }
        for (int var = 42; var<51; var++) {
            bb[208] = (byte)var;
            if (sha1_32(bb) == -626028151) {
                break;
            }
        }
        for (int var = -87; var<-60; var++) {
            bb[209] = (byte)var;
            if (sha1_32(bb) == -1374723879) {
                break;
            }
        }
        // A range with a single value always writes that value, whether or not the hash matches.
        for (int var = 55; var<56; var++) {
            bb[210] = (byte)var;
            if (sha1_32(bb) == -784990513) {
                break;
            }
        }
        for (int var = -122; var<-105; var++) {
            bb[211] = (byte)var;
            if (sha1_32(bb) == 656617511) {
                break;
            }
        }
        for (int var = -111; var<-85; var++) {
            bb[212] = (byte)var;
            if (sha1_32(bb) == 703048183) {
                break;
            }
        }
        for (int var = 33; var<51; var++) {
            bb[213] = (byte)var;
            if (sha1_32(bb) == -1701424919) {
                break;
            }
        }
        for (int var = 80; var<97; var++) {
            bb[214] = (byte)var;
            if (sha1_32(bb) == 1144770036) {
                break;
            }
        }
        for (int var = -40; var<-17; var++) {
            bb[215] = (byte)var;
            if (sha1_32(bb) == 1915013415) {
                break;
            }
        }
        for (int var = 68; var<86; var++) {
            bb[216] = (byte)var;
            if (sha1_32(bb) == 134821008) {
                break;
            }
        }
        for (int var = 46; var<55; var++) {
            bb[217] = (byte)var;
            if (sha1_32(bb) == -1991344136) {
                break;
            }
        }
        for (int var = 99; var<116; var++) {
            bb[218] = (byte)var;
            if (sha1_32(bb) == 2113027199) {
                break;
            }
        }
        for (int var = -3; var<15; var++) {
            bb[219] = (byte)var;
            if (sha1_32(bb) == -1420799992) {
                break;
            }
        }
        for (int var = -86; var<-73; var++) {
            bb[220] = (byte)var;
            if (sha1_32(bb) == 1027463665) {
                break;
            }
        }
        for (int var = 9; var<22; var++) {
            bb[221] = (byte)var;
            if (sha1_32(bb) == -237007957) {
                break;
            }
        }
        for (int var = 89; var<98; var++) {
            bb[222] = (byte)var;
            if (sha1_32(bb) == 926512295) {
                break;
            }
        }
        for (int var = 0; var<16; var++) {
            bb[223] = (byte)var;
            if (sha1_32(bb) == -1841386569) {
                break;
            }
        }
        for (int var = -61; var<-46; var++) {
            bb[224] = (byte)var;
            if (sha1_32(bb) == -2119665205) {
                break;
            }
        }
        for (int var = -114; var<-105; var++) {
            bb[225] = (byte)var;
            if (sha1_32(bb) == 159617668) {
                break;
            }
        }
        for (int var = -126; var<-115; var++) {
            bb[226] = (byte)var;
            if (sha1_32(bb) == 1429541548) {
                break;
            }
        }
        for (int var = 103; var<122; var++) {
            bb[227] = (byte)var;
            if (sha1_32(bb) == 1995774900) {
                break;
            }
        }
        for (int var = -22; var<-18; var++) {
            bb[228] = (byte)var;
            if (sha1_32(bb) == 1359216788) {
                break;
            }
        }
        for (int var = -13; var<-1; var++) {
            bb[229] = (byte)var;
            if (sha1_32(bb) == -716786363) {
                break;
            }
        }
        for (int var = -82; var<-67; var++) {
            bb[230] = (byte)var;
            if (sha1_32(bb) == -428440327) {
                break;
            }
        }
        for (int var = 78; var<84; var++) {
            bb[231] = (byte)var;
            if (sha1_32(bb) == 1046866656) {
                break;
            }
        }
        for (int var = -4; var<18; var++) {
            bb[232] = (byte)var;
            if (sha1_32(bb) == -1666083152) {
                break;
            }
        }
        for (int var = -96; var<-70; var++) {
            bb[233] = (byte)var;
            if (sha1_32(bb) == -2108031122) {
                break;
            }
        }
        for (int var = 38; var<42; var++) {
            bb[234] = (byte)var;
            if (sha1_32(bb) == -148039889) {
                break;
            }
        }
        for (int var = 78; var<105; var++) {
            bb[235] = (byte)var;
            if (sha1_32(bb) == -897990585) {
                break;
            }
        }
        for (int var = -15; var<3; var++) {
            bb[236] = (byte)var;
            if (sha1_32(bb) == -2107267161) {
                break;
            }
        }
        for (int var = -123; var<-112; var++) {
            bb[237] = (byte)var;
            if (sha1_32(bb) == 755034901) {
                break;
            }
        }

        for (int var = 31; var<50; var++) {
            bb[238] = (byte)var;
            if (sha1_32(bb) == 296308224) {
                break;
            }
        }
        for (int var = -53; var<-36; var++) {
            bb[239] = (byte)var;
            if (sha1_32(bb) == 1015531043) {
                break;
            }
        }
        for (int var = -127; var<-112; var++) {
            bb[240] = (byte)var;
            if (sha1_32(bb) == 244555073) {
                break;
            }
        }
        for (int var = -128; var<-109; var++) {
            bb[241] = (byte)var;
            if (sha1_32(bb) == 1325418379) {
                break;
            }
        }
        for (int var = -127; var<-107; var++) {
            bb[242] = (byte)var;
            if (sha1_32(bb) == 1146581891) {
                break;
            }
        }
        for (int var = -35; var<-28; var++) {
            bb[243] = (byte)var;
            if (sha1_32(bb) == 221765447) {
                break;
            }
        }
        for (int var = 77; var<92; var++) {
            bb[244] = (byte)var;
            if (sha1_32(bb) == -971336435) {
                break;
            }
        }
        for (int var = 97; var<113; var++) {
            bb[245] = (byte)var;
            if (sha1_32(bb) == -2045411581) {
                break;
            }
        }
        for (int var = -126; var<-109; var++) {
            bb[246] = (byte)var;
            if (sha1_32(bb) == -1629673932) {
                break;
            }
        }
        for (int var = 8; var<24; var++) {
            bb[247] = (byte)var;
            if (sha1_32(bb) == -1511176963) {
                break;
            }
        }
        for (int var = 53; var<56; var++) {
            bb[248] = (byte)var;
            if (sha1_32(bb) == 1522549530) {
                break;
            }
        }
        for (int var = 4; var<11; var++) {
            bb[249] = (byte)var;
            if (sha1_32(bb) == 1921878047) {
                break;
            }
        }
        for (int var = 11; var<34; var++) {
            bb[250] = (byte)var;
            if (sha1_32(bb) == -2018564658) {
                break;
            }
        }
        for (int var = -78; var<-67; var++) {
            bb[251] = (byte)var;
            if (sha1_32(bb) == 1264127837) {
                break;
            }
        }
        for (int var = -69; var<-40; var++) {
            bb[252] = (byte)var;
            if (sha1_32(bb) == 1493904034) {
                break;
            }
        }
        for (int var = -88; var<-80; var++) {
            bb[253] = (byte)var;
            if (sha1_32(bb) == -1352101001) {
                break;
            }
        }
        for (int var = -39; var<-26; var++) {
            bb[254] = (byte)var;
            if (sha1_32(bb) == 1810945734) {
                break;
            }
        }
        for (int var = -57; var<-31; var++) {
            bb[255] = (byte)var;
            if (sha1_32(bb) == -1354856106) {
                break;
            }
        }
        for (int var = 95; var<115; var++) {
            bb[256] = (byte)var;
            if (sha1_32(bb) == -2108090500) {
                break;
            }
        }
        for (int var = 10; var<30; var++) {
            bb[257] = (byte)var;
            if (sha1_32(bb) == -1009429765) {
                break;
            }
        }
        for (int var = -99; var<-88; var++) {
            bb[258] = (byte)var;
            if (sha1_32(bb) == -745448932) {
                break;
            }
        }
        for (int var = 74; var<94; var++) {
            bb[259] = (byte)var;
            if (sha1_32(bb) == -1354468414) {
                break;
            }
        }
        for (int var = 111; var<114; var++) {
            bb[260] = (byte)var;
            if (sha1_32(bb) == -1821681518) {
                break;
            }
        }
        for (int var = -123; var<-115; var++) {
            bb[261] = (byte)var;
            if (sha1_32(bb) == 489593395) {
                break;
            }
        }
        for (int var = 107; var<112; var++) {
            bb[262] = (byte)var;
            if (sha1_32(bb) == -1487907909) {
                break;
            }
        }
        for (int var = -128; var<-121; var++) {
            bb[263] = (byte)var;
            if (sha1_32(bb) == -1077805270) {
                break;
            }
        }
        for (int var = 2; var<29; var++) {
            bb[264] = (byte)var;
            if (sha1_32(bb) == -1565709196) {
                break;
            }
        }
        for (int var = 69; var<89; var++) {
            bb[265] = (byte)var;
            if (sha1_32(bb) == -529701380) {
                break;
            }
        }
        for (int var = 29; var<50; var++) {
            bb[266] = (byte)var;
            if (sha1_32(bb) == 644082106) {
                break;
            }
        }
        for (int var = -107; var<-94; var++) {
            bb[267] = (byte)var;
            if (sha1_32(bb) == 1422949172) {
                break;
            }
        }
        for (int var = 94; var<117; var++) {
            bb[268] = (byte)var;
            if (sha1_32(bb) == -558634329) {
                break;
            }
        }
        for (int var = -86; var<-78; var++) {
            bb[269] = (byte)var;
            if (sha1_32(bb) == -340626677) {
                break;
            }
        }
        for (int var = -119; var<-110; var++) {
            bb[270] = (byte)var;
            if (sha1_32(bb) == 406658363) {
                break;
            }
        }
        for (int var = 19; var<42; var++) {
            bb[271] = (byte)var;
            if (sha1_32(bb) == -1345177112) {
                break;
            }
        }
        for (int var = -113; var<-99; var++) {
            bb[272] = (byte)var;
            if (sha1_32(bb) == 676776497) {
                break;
            }
        }
        for (int var = -38; var<-19; var++) {
            bb[273] = (byte)var;
            if (sha1_32(bb) == 1502042204) {
                break;
            }
        }
        for (int var = 112; var<127; var++) {
            bb[274] = (byte)var;
            if (sha1_32(bb) == 1101851539) {
                break;
            }
        }
        for (int var = 54; var<60; var++) {
            bb[275] = (byte)var;
            if (sha1_32(bb) == -1561759523) {
                break;
            }
        }
        for (int var = -43; var<-27; var++) {
            bb[276] = (byte)var;
            if (sha1_32(bb) == -1699714929) {
                break;
            }
        }
        for (int var = 16; var<39; var++) {
            bb[277] = (byte)var;
            if (sha1_32(bb) == 1636320181) {
                break;
            }
        }
        for (int var = 65; var<67; var++) {
            bb[278] = (byte)var;
            if (sha1_32(bb) == -1618378686) {
                break;
            }
        }
        for (int var = 11; var<30; var++) {
            bb[279] = (byte)var;
            if (sha1_32(bb) == -379178127) {
                break;
            }
        }
        for (int var = 68; var<81; var++) {
            bb[280] = (byte)var;
            if (sha1_32(bb) == 1285575436) {
                break;
            }
        }
        for (int var = 84; var<101; var++) {
            bb[281] = (byte)var;
            if (sha1_32(bb) == 1023245439) {
                break;
            }
        }
        for (int var = -128; var<-124; var++) {
            bb[282] = (byte)var;
            if (sha1_32(bb) == -1878597996) {
                break;
            }
        }
        for (int var = -9; var<15; var++) {
            bb[283] = (byte)var;
            if (sha1_32(bb) == 1482445216) {
                break;
            }
        }
        for (int var = 33; var<58; var++) {
            bb[284] = (byte)var;
            if (sha1_32(bb) == 22322237) {
                break;
            }
        }
        for (int var = -128; var<-115; var++) {
            bb[285] = (byte)var;
            if (sha1_32(bb) == -173947242) {
                break;
            }
        }
        for (int var = 88; var<108; var++) {
            bb[286] = (byte)var;
            if (sha1_32(bb) == 196064589) {
                break;
            }
        }
        for (int var = 104; var<123; var++) {
            bb[287] = (byte)var;
            if (sha1_32(bb) == 1989514737) {
                break;
            }
        }
        for (int var = 83; var<96; var++) {
            bb[288] = (byte)var;
            if (sha1_32(bb) == -681407757) {
                break;
            }
        }
        for (int var = -106; var<-94; var++) {
            bb[289] = (byte)var;
            if (sha1_32(bb) == -1013143731) {
                break;
            }
        }
        for (int var = 98; var<111; var++) {
            bb[290] = (byte)var;
            if (sha1_32(bb) == 297276980) {
                break;
            }
        }
        for (int var = -34; var<-19; var++) {
            bb[291] = (byte)var;
            if (sha1_32(bb) == -295189039) {
                break;
            }
        }
        for (int var = 115; var<125; var++) {
            bb[292] = (byte)var;
            if (sha1_32(bb) == -76605807) {
                break;
            }
        }
        for (int var = -77; var<-63; var++) {
            bb[293] = (byte)var;
            if (sha1_32(bb) == -1601827275) {
                break;
            }
        }
        for (int var = -54; var<-44; var++) {
            bb[294] = (byte)var;
            if (sha1_32(bb) == 895953060) {
                break;
            }
        }
        for (int var = -94; var<-67; var++) {
            bb[295] = (byte)var;
            if (sha1_32(bb) == -272279764) {
                break;
            }
        }
        for (int var = 87; var<100; var++) {
            bb[296] = (byte)var;
            if (sha1_32(bb) == 597186590) {
                break;
            }
        }
        for (int var = -108; var<-89; var++) {
            bb[297] = (byte)var;
            if (sha1_32(bb) == 1622274273) {
                break;
            }
        }
        for (int var = -96; var<-76; var++) {
            bb[298] = (byte)var;
            if (sha1_32(bb) == -273080663) {
                break;
            }
        }
        for (int var = 75; var<91; var++) {
            bb[299] = (byte)var;
            if (sha1_32(bb) == 582941310) {
                break;
            }
        }
        for (int var = -128; var<-116; var++) {
            bb[300] = (byte)var;
            if (sha1_32(bb) == 22068411) {
                break;
            }
        }
        for (int var = 47; var<52; var++) {
            bb[301] = (byte)var;
            if (sha1_32(bb) == 1004349979) {
                break;
            }
        }
        for (int var = 29; var<41; var++) {
            bb[302] = (byte)var;
            if (sha1_32(bb) == -1396640060) {
                break;
            }
        }
        for (int var = -62; var<-46; var++) {
            bb[303] = (byte)var;
            if (sha1_32(bb) == -1185664146) {
                break;
            }
        }
        for (int var = -19; var<4; var++) {
            bb[304] = (byte)var;
            if (sha1_32(bb) == -287750597) {
                break;
            }
        }
        for (int var = -109; var<-91; var++) {
            bb[305] = (byte)var;
            if (sha1_32(bb) == -1902957376) {
                break;
            }
        }
        for (int var = 31; var<49; var++) {
            bb[306] = (byte)var;
            if (sha1_32(bb) == 1320250985) {
                break;
            }
        }
        for (int var = 81; var<100; var++) {
            bb[307] = (byte)var;
            if (sha1_32(bb) == 1781715169) {
                break;
            }
        }
        for (int var = -55; var<-43; var++) {
            bb[308] = (byte)var;
            if (sha1_32(bb) == -333090179) {
                break;
            }
        }
        for (int var = -5; var<21; var++) {
            bb[309] = (byte)var;
            if (sha1_32(bb) == 868166900) {
                break;
            }
        }
        for (int var = 60; var<79; var++) {
            bb[310] = (byte)var;
            if (sha1_32(bb) == -690090336) {
                break;
            }
        }
        for (int var = 92; var<105; var++) {
            bb[311] = (byte)var;
            if (sha1_32(bb) == 774119748) {
                break;
            }
        }
        for (int var = 41; var<53; var++) {
            bb[312] = (byte)var;
            if (sha1_32(bb) == 1358357215) {
                break;
            }
        }
        for (int var = -20; var<-9; var++) {
            bb[313] = (byte)var;
            if (sha1_32(bb) == 2118815445) {
                break;
            }
        }
        for (int var = 59; var<88; var++) {
            bb[314] = (byte)var;
            if (sha1_32(bb) == 185927973) {
                break;
            }
        }
        for (int var = -66; var<-49; var++) {
            bb[315] = (byte)var;
            if (sha1_32(bb) == 1768247784) {
                break;
            }
        }
        for (int var = 105; var<115; var++) {
            bb[316] = (byte)var;
            if (sha1_32(bb) == -525840593) {
                break;
            }
        }
        for (int var = -104; var<-103; var++) {
            bb[317] = (byte)var;
            if (sha1_32(bb) == 1723767726) {
                break;
            }
        }
        for (int var = 61; var<74; var++) {
            bb[318] = (byte)var;
            if (sha1_32(bb) == 244017496) {
                break;
            }
        }
        for (int var = 114; var<128; var++) {
            bb[319] = (byte)var;
            if (sha1_32(bb) == 942973152) {
                break;
            }
        }
        for (int var = 93; var<114; var++) {
            bb[320] = (byte)var;
            if (sha1_32(bb) == -1381202810) {
                break;
            }
        }
        for (int var = 100; var<127; var++) {
            bb[321] = (byte)var;
            if (sha1_32(bb) == 135188001) {
                break;
            }
        }
        for (int var = -128; var<-116; var++) {
            bb[322] = (byte)var;
            if (sha1_32(bb) == 1957930634) {
                break;
            }
        }
        for (int var = 74; var<101; var++) {
            bb[323] = (byte)var;
            if (sha1_32(bb) == -232494560) {
                break;
            }
        }
        for (int var = -27; var<-14; var++) {
            bb[324] = (byte)var;
            if (sha1_32(bb) == 538707626) {
                break;
            }
        }
        for (int var = -49; var<-21; var++) {
            bb[325] = (byte)var;
            if (sha1_32(bb) == 1832090119) {
                break;
            }
        }
        for (int var = -14; var<13; var++) {
            bb[326] = (byte)var;
            if (sha1_32(bb) == 1952017565) {
                break;
            }
        }
        for (int var = -31; var<-22; var++) {
            bb[327] = (byte)var;
            if (sha1_32(bb) == -1490827084) {
                break;
            }
        }
        for (int var = 105; var<120; var++) {
            bb[328] = (byte)var;
            if (sha1_32(bb) == 955117099) {
                break;
            }
        }
        for (int var = 104; var<128; var++) {
            bb[329] = (byte)var;
            if (sha1_32(bb) == -1108940362) {
                break;
            }
        }
        for (int var = 73; var<102; var++) {
            bb[330] = (byte)var;
            if (sha1_32(bb) == 455535228) {
                break;
            }
        }
        for (int var = -50; var<-25; var++) {
            bb[331] = (byte)var;
            if (sha1_32(bb) == 761138116) {
                break;
            }
        }
        for (int var = 117; var<128; var++) {
            bb[332] = (byte)var;
            if (sha1_32(bb) == 1242076734) {
                break;
            }
        }
        for (int var = -70; var<-53; var++) {
            bb[333] = (byte)var;
            if (sha1_32(bb) == -1803772767) {
                break;
            }
        }
        for (int var = 82; var<107; var++) {
            bb[334] = (byte)var;
            if (sha1_32(bb) == 1799881108) {
                break;
            }
        }
        for (int var = 53; var<72; var++) {
            bb[335] = (byte)var;
            if (sha1_32(bb) == -82128964) {
                break;
            }
        }
        for (int var = -71; var<-61; var++) {
            bb[336] = (byte)var;
            if (sha1_32(bb) == -1454991575) {
                break;
            }
        }
        for (int var = -126; var<-115; var++) {
            bb[337] = (byte)var;
            if (sha1_32(bb) == 1483837848) {
                break;
            }
        }
        for (int var = 105; var<120; var++) {
            bb[338] = (byte)var;
            if (sha1_32(bb) == -483584118) {
                break;
            }
        }
        for (int var = -126; var<-110; var++) {
            bb[339] = (byte)var;
            if (sha1_32(bb) == -673190277) {
                break;
            }
        }
        for (int var = 78; var<82; var++) {
            bb[340] = (byte)var;
            if (sha1_32(bb) == 1625627838) {
                break;
            }
        }
        for (int var = 81; var<93; var++) {
            bb[341] = (byte)var;
            if (sha1_32(bb) == 1939075596) {
                break;
            }
        }
        for (int var = -56; var<-26; var++) {
            bb[342] = (byte)var;
            if (sha1_32(bb) == -1490931263) {
                break;
            }
        }
        for (int var = 9; var<31; var++) {
            bb[343] = (byte)var;
            if (sha1_32(bb) == -1642786879) {
                break;
            }
        }
        for (int var = 67; var<84; var++) {
            bb[344] = (byte)var;
            if (sha1_32(bb) == 1875863587) {
                break;
            }
        }
        for (int var = 55; var<83; var++) {
            bb[345] = (byte)var;
            if (sha1_32(bb) == 2071809476) {
                break;
            }
        }
        for (int var = -72; var<-58; var++) {
            bb[346] = (byte)var;
            if (sha1_32(bb) == -415238286) {
                break;
            }
        }
        for (int var = -82; var<-58; var++) {
            bb[347] = (byte)var;
            if (sha1_32(bb) == 745057056) {
                break;
            }
        }
        for (int var = 107; var<128; var++) {
            bb[348] = (byte)var;
            if (sha1_32(bb) == -176828276) {
                break;
            }
        }
        for (int var = -7; var<12; var++) {
            bb[349] = (byte)var;
            if (sha1_32(bb) == -518125442) {
                break;
            }
        }
        for (int var = -47; var<-29; var++) {
            bb[350] = (byte)var;
            if (sha1_32(bb) == 1434441158) {
                break;
            }
        }
        for (int var = 21; var<29; var++) {
            bb[351] = (byte)var;
            if (sha1_32(bb) == 1704502432) {
                break;
            }
        }
        for (int var = -106; var<-89; var++) {
            bb[352] = (byte)var;
            if (sha1_32(bb) == 1507410716) {
                break;
            }
        }
        for (int var = -60; var<-44; var++) {
            bb[353] = (byte)var;
            if (sha1_32(bb) == -756480644) {
                break;
            }
        }
        for (int var = -2; var<0; var++) {
            bb[354] = (byte)var;
            if (sha1_32(bb) == 1703479152) {
                break;
            }
        }
        for (int var = 86; var<97; var++) {
            bb[355] = (byte)var;
            if (sha1_32(bb) == -82840058) {
                break;
            }
        }
        for (int var = -12; var<11; var++) {
            bb[356] = (byte)var;
            if (sha1_32(bb) == -1137491602) {
                break;
            }
        }
        for (int var = -96; var<-94; var++) {
            bb[357] = (byte)var;
            if (sha1_32(bb) == -1805972101) {
                break;
            }
        }
        for (int var = -56; var<-52; var++) {
            bb[358] = (byte)var;
            if (sha1_32(bb) == 523365103) {
                break;
            }
        }
        for (int var = -56; var<-47; var++) {
            bb[359] = (byte)var;
            if (sha1_32(bb) == 1670742781) {
                break;
            }
        }
        for (int var = 73; var<90; var++) {
            bb[360] = (byte)var;
            if (sha1_32(bb) == 1410861626) {
                break;
            }
        }
        for (int var = 74; var<77; var++) {
            bb[361] = (byte)var;
            if (sha1_32(bb) == 19866998) {
                break;
            }
        }
        for (int var = -55; var<-36; var++) {
            bb[362] = (byte)var;
            if (sha1_32(bb) == -418613640) {
                break;
            }
        }
        for (int var = 73; var<85; var++) {
            bb[363] = (byte)var;
            if (sha1_32(bb) == 1166803530) {
                break;
            }
        }
        for (int var = -52; var<-35; var++) {
            bb[364] = (byte)var;
            if (sha1_32(bb) == 951921079) {
                break;
            }
        }
        for (int var = -89; var<-78; var++) {
            bb[365] = (byte)var;
            if (sha1_32(bb) == -2109545606) {
                break;
            }
        }
        for (int var = -7; var<10; var++) {
            bb[366] = (byte)var;
            if (sha1_32(bb) == 285695217) {
                break;
            }
        }
        for (int var = 74; var<93; var++) {
            bb[367] = (byte)var;
            if (sha1_32(bb) == -958253148) {
                break;
            }
        }
        for (int var = 28; var<52; var++) {
            bb[368] = (byte)var;
            if (sha1_32(bb) == -1243802453) {
                break;
            }
        }
        for (int var = 76; var<92; var++) {
            bb[369] = (byte)var;
            if (sha1_32(bb) == -995094407) {
                break;
            }
        }
        for (int var = 69; var<75; var++) {
            bb[370] = (byte)var;
            if (sha1_32(bb) == 1572662105) {
                break;
            }
        }
        for (int var = -128; var<-125; var++) {
            bb[371] = (byte)var;
            if (sha1_32(bb) == 529860057) {
                break;
            }
        }
        for (int var = 55; var<73; var++) {
            bb[372] = (byte)var;
            if (sha1_32(bb) == 1781898489) {
                break;
            }
        }
        for (int var = -84; var<-74; var++) {
            bb[373] = (byte)var;
            if (sha1_32(bb) == 561721840) {
                break;
            }
        }
        for (int var = -50; var<-35; var++) {
            bb[374] = (byte)var;
            if (sha1_32(bb) == 393627434) {
                break;
            }
        }
        for (int var = 77; var<84; var++) {
            bb[375] = (byte)var;
            if (sha1_32(bb) == -276297923) {
                break;
            }
        }
        for (int var = -99; var<-87; var++) {
            bb[376] = (byte)var;
            if (sha1_32(bb) == 477041765) {
                break;
            }
        }
        for (int var = -66; var<-48; var++) {
            bb[377] = (byte)var;
            if (sha1_32(bb) == 697288148) {
                break;
            }
        }
        for (int var = -106; var<-95; var++) {
            bb[378] = (byte)var;
            if (sha1_32(bb) == -1155925215) {
                break;
            }
        }
        for (int var = 69; var<85; var++) {
            bb[379] = (byte)var;
            if (sha1_32(bb) == -1445725943) {
                break;
            }
        }
        for (int var = -14; var<4; var++) {
            bb[380] = (byte)var;
            if (sha1_32(bb) == -421842609) {
                break;
            }
        }
        for (int var = -73; var<-53; var++) {
            bb[381] = (byte)var;
            if (sha1_32(bb) == -843313032) {
                break;
            }
        }
        for (int var = -96; var<-78; var++) {
            bb[382] = (byte)var;
            if (sha1_32(bb) == 965812187) {
                break;
            }
        }
        for (int var = 107; var<128; var++) {
            bb[383] = (byte)var;
            if (sha1_32(bb) == 1483164090) {
                break;
            }
        }
        for (int var = -11; var<-3; var++) {
            bb[384] = (byte)var;
            if (sha1_32(bb) == 780334896) {
                break;
            }
        }
        for (int var = -88; var<-72; var++) {
            bb[385] = (byte)var;
            if (sha1_32(bb) == 888871312) {
                break;
            }
        }
        for (int var = -59; var<-33; var++) {
            bb[386] = (byte)var;
            if (sha1_32(bb) == 29412790) {
                break;
            }
        }
        for (int var = -19; var<-4; var++) {
            bb[387] = (byte)var;
            if (sha1_32(bb) == -769123601) {
                break;
            }
        }
        for (int var = 109; var<128; var++) {
            bb[388] = (byte)var;
            if (sha1_32(bb) == 1249182608) {
                break;
            }
        }
        for (int var = -119; var<-108; var++) {
            bb[389] = (byte)var;
            if (sha1_32(bb) == -1091817797) {
                break;
            }
        }
        for (int var = 110; var<128; var++) {
            bb[390] = (byte)var;
            if (sha1_32(bb) == -1576465890) {
                break;
            }
        }
        for (int var = -90; var<-70; var++) {
            bb[391] = (byte)var;
            if (sha1_32(bb) == 783614417) {
                break;
            }
        }
        for (int var = -95; var<-80; var++) {
            bb[392] = (byte)var;
            if (sha1_32(bb) == 1515514547) {
                break;
            }
        }
        for (int var = -107; var<-86; var++) {
            bb[393] = (byte)var;
            if (sha1_32(bb) == -905005218) {
                break;
            }
        }
        for (int var = -102; var<-87; var++) {
            bb[394] = (byte)var;
            if (sha1_32(bb) == 1393429960) {
                break;
            }
        }
        for (int var = -39; var<-24; var++) {
            bb[395] = (byte)var;
            if (sha1_32(bb) == -258135621) {
                break;
            }
        }
        for (int var = -3; var<14; var++) {
            bb[396] = (byte)var;
            if (sha1_32(bb) == -1015148845) {
                break;
            }
        }
        for (int var = -104; var<-91; var++) {
            bb[397] = (byte)var;
            if (sha1_32(bb) == -1537059507) {
                break;
            }
        }
        for (int var = -42; var<-27; var++) {
            bb[398] = (byte)var;
            if (sha1_32(bb) == 1689626668) {
                break;
            }
        }
        for (int var = -54; var<-32; var++) {
            bb[399] = (byte)var;
            if (sha1_32(bb) == -1192573756) {
                break;
            }
        }
        for (int var = 43; var<50; var++) {
            bb[400] = (byte)var;
            if (sha1_32(bb) == 2128322541) {
                break;
            }
        }
        for (int var = 62; var<65; var++) {
            bb[401] = (byte)var;
            if (sha1_32(bb) == -385381413) {
                break;
            }
        }
        for (int var = -100; var<-89; var++) {
            bb[402] = (byte)var;
            if (sha1_32(bb) == -1848350650) {
                break;
            }
        }
        for (int var = -128; var<-121; var++) {
            bb[403] = (byte)var;
            if (sha1_32(bb) == 11752799) {
                break;
            }
        }
        for (int var = -19; var<-1; var++) {
            bb[404] = (byte)var;
            if (sha1_32(bb) == -718945186) {
                break;
            }
        }
        for (int var = -78; var<-62; var++) {
            bb[405] = (byte)var;
            if (sha1_32(bb) == 1370097317) {
                break;
            }
        }
        for (int var = -43; var<-15; var++) {
            bb[406] = (byte)var;
            if (sha1_32(bb) == 603440521) {
                break;
            }
        }
        for (int var = -90; var<-77; var++) {
            bb[407] = (byte)var;
            if (sha1_32(bb) == 1226881635) {
                break;
            }
        }
        for (int var = -32; var<-29; var++) {
            bb[408] = (byte)var;
            if (sha1_32(bb) == 474196566) {
                break;
            }
        }
        for (int var = -64; var<-45; var++) {
            bb[409] = (byte)var;
            if (sha1_32(bb) == 1112990678) {
                break;
            }
        }
        for (int var = -128; var<-114; var++) {
            bb[410] = (byte)var;
            if (sha1_32(bb) == -2079940052) {
                break;
            }
        }
        for (int var = 37; var<50; var++) {
            bb[411] = (byte)var;
            if (sha1_32(bb) == 439424551) {
                break;
            }
        }
        for (int var = 112; var<128; var++) {
            bb[412] = (byte)var;
            if (sha1_32(bb) == 437247998) {
                break;
            }
        }
        for (int var = -55; var<-45; var++) {
            bb[413] = (byte)var;
            if (sha1_32(bb) == 1084733091) {
                break;
            }
        }
        for (int var = -40; var<-27; var++) {
            bb[414] = (byte)var;
            if (sha1_32(bb) == -733758570) {
                break;
            }
        }
        for (int var = -96; var<-89; var++) {
            bb[415] = (byte)var;
            if (sha1_32(bb) == 1470917537) {
                break;
            }
        }
        for (int var = -126; var<-110; var++) {
            bb[416] = (byte)var;
            if (sha1_32(bb) == 1425803826) {
                break;
            }
        }
        for (int var = 32; var<59; var++) {
            bb[417] = (byte)var;
            if (sha1_32(bb) == 837108079) {
                break;
            }
        }
        for (int var = -36; var<-18; var++) {
            bb[418] = (byte)var;
            if (sha1_32(bb) == -1656818164) {
                break;
            }
        }
        for (int var = -85; var<-58; var++) {
            bb[419] = (byte)var;
            if (sha1_32(bb) == -1203445467) {
                break;
            }
        }
        for (int var = -3; var<5; var++) {
            bb[420] = (byte)var;
            if (sha1_32(bb) == 2101386739) {
                break;
            }
        }
        for (int var = 116; var<119; var++) {
            bb[421] = (byte)var;
            if (sha1_32(bb) == 1794198226) {
                break;
            }
        }
        for (int var = 96; var<122; var++) {
            bb[422] = (byte)var;
            if (sha1_32(bb) == -1259137735) {
                break;
            }
        }
        for (int var = -46; var<-38; var++) {
            bb[423] = (byte)var;
            if (sha1_32(bb) == -892896009) {
                break;
            }
        }
        for (int var = 13; var<19; var++) {
            bb[424] = (byte)var;
            if (sha1_32(bb) == -1875437083) {
                break;
            }
        }
        for (int var = -53; var<-46; var++) {
            bb[425] = (byte)var;
            if (sha1_32(bb) == 677843943) {
                break;
            }
        }
        for (int var = -73; var<-49; var++) {
            bb[426] = (byte)var;
            if (sha1_32(bb) == -330358832) {
                break;
            }
        }
        for (int var = 26; var<43; var++) {
            bb[427] = (byte)var;
            if (sha1_32(bb) == -1517558157) {
                break;
            }
        }
        for (int var = -48; var<-34; var++) {
            bb[428] = (byte)var;
            if (sha1_32(bb) == 1716679371) {
                break;
            }
        }
        for (int var = -78; var<-64; var++) {
            bb[429] = (byte)var;
            if (sha1_32(bb) == 1018333518) {
                break;
            }
        }
        for (int var = -91; var<-78; var++) {
            bb[430] = (byte)var;
            if (sha1_32(bb) == -1544969799) {
                break;
            }
        }
        for (int var = -101; var<-75; var++) {
            bb[431] = (byte)var;
            if (sha1_32(bb) == 1207070139) {
                break;
            }
        }
        for (int var = 5; var<30; var++) {
            bb[432] = (byte)var;
            if (sha1_32(bb) == 224928396) {
                break;
            }
        }
        for (int var = -32; var<-17; var++) {
            bb[433] = (byte)var;
            if (sha1_32(bb) == -1257209264) {
                break;
            }
        }
        for (int var = 42; var<50; var++) {
            bb[434] = (byte)var;
            if (sha1_32(bb) == -324743897) {
                break;
            }
        }
        for (int var = -115; var<-114; var++) {
            bb[435] = (byte)var;
            if (sha1_32(bb) == -1856298611) {
                break;
            }
        }
        for (int var = -82; var<-55; var++) {
            bb[436] = (byte)var;
            if (sha1_32(bb) == -917144084) {
                break;
            }
        }
        for (int var = -115; var<-91; var++) {
            bb[437] = (byte)var;
            if (sha1_32(bb) == -1825612332) {
                break;
            }
        }
        for (int var = -121; var<-110; var++) {
            bb[438] = (byte)var;
            if (sha1_32(bb) == 1866594026) {
                break;
            }
        }
        for (int var = -125; var<-108; var++) {
            bb[439] = (byte)var;
            if (sha1_32(bb) == 1928518439) {
                break;
            }
        }
        for (int var = -58; var<-32; var++) {
            bb[440] = (byte)var;
            if (sha1_32(bb) == -679677237) {
                break;
            }
        }
        for (int var = 2; var<23; var++) {
            bb[441] = (byte)var;
            if (sha1_32(bb) == -1445996662) {
                break;
            }
        }
        for (int var = -17; var<7; var++) {
            bb[442] = (byte)var;
            if (sha1_32(bb) == 1445809642) {
                break;
            }
        }
        for (int var = 82; var<109; var++) {
            bb[443] = (byte)var;
            if (sha1_32(bb) == 211767313) {
                break;
            }
        }
        for (int var = 100; var<114; var++) {
            bb[444] = (byte)var;
            if (sha1_32(bb) == -509090422) {
                break;
            }
        }
        for (int var = 78; var<92; var++) {
            bb[445] = (byte)var;
            if (sha1_32(bb) == -668966153) {
                break;
            }
        }
        for (int var = 79; var<98; var++) {
            bb[446] = (byte)var;
            if (sha1_32(bb) == 2143997807) {
                break;
            }
        }
        for (int var = -80; var<-77; var++) {
            bb[447] = (byte)var;
            if (sha1_32(bb) == 958375634) {
                break;
            }
        }
        for (int var = 90; var<103; var++) {
            bb[448] = (byte)var;
            if (sha1_32(bb) == 1167282002) {
                break;
            }
        }
        for (int var = -126; var<-105; var++) {
            bb[449] = (byte)var;
            if (sha1_32(bb) == -864813671) {
                break;
            }
        }
        for (int var = 98; var<116; var++) {
            bb[450] = (byte)var;
            if (sha1_32(bb) == -1062700867) {
                break;
            }
        }
        for (int var = 36; var<47; var++) {
            bb[451] = (byte)var;
            if (sha1_32(bb) == 69372539) {
                break;
            }
        }
        for (int var = 98; var<109; var++) {
            bb[452] = (byte)var;
            if (sha1_32(bb) == 1295437966) {
                break;
            }
        }
        for (int var = 28; var<44; var++) {
            bb[453] = (byte)var;
            if (sha1_32(bb) == 213112164) {
                break;
            }
        }
        for (int var = 6; var<16; var++) {
            bb[454] = (byte)var;
            if (sha1_32(bb) == -1586806635) {
                break;
            }
        }
        for (int var = -88; var<-70; var++) {
            bb[455] = (byte)var;
            if (sha1_32(bb) == -1760586527) {
                break;
            }
        }
        for (int var = -100; var<-77; var++) {
            bb[456] = (byte)var;
            if (sha1_32(bb) == 1443857064) {
                break;
            }
        }
        for (int var = 75; var<78; var++) {
            bb[457] = (byte)var;
            if (sha1_32(bb) == -1003971639) {
                break;
            }
        }
        for (int var = 4; var<21; var++) {
            bb[458] = (byte)var;
            if (sha1_32(bb) == -1798282615) {
                break;
            }
        }
        for (int var = 29; var<32; var++) {
            bb[459] = (byte)var;
            if (sha1_32(bb) == -1339204629) {
                break;
            }
        }
        for (int var = -31; var<-13; var++) {
            bb[460] = (byte)var;
            if (sha1_32(bb) == -1402812184) {
                break;
            }
        }
        for (int var = -63; var<-39; var++) {
            bb[461] = (byte)var;
            if (sha1_32(bb) == -504424715) {
                break;
            }
        }
        for (int var = 110; var<126; var++) {
            bb[462] = (byte)var;
            if (sha1_32(bb) == -1194042598) {
                break;
            }
        }
        for (int var = 4; var<23; var++) {
            bb[463] = (byte)var;
            if (sha1_32(bb) == -528186234) {
                break;
            }
        }
        for (int var = 105; var<119; var++) {
            bb[464] = (byte)var;
            if (sha1_32(bb) == 1025635265) {
                break;
            }
        }
        for (int var = -57; var<-44; var++) {
            bb[465] = (byte)var;
            if (sha1_32(bb) == -883929310) {
                break;
            }
        }
        for (int var = -65; var<-39; var++) {
            bb[466] = (byte)var;
            if (sha1_32(bb) == -551099199) {
                break;
            }
        }
        for (int var = -108; var<-82; var++) {
            bb[467] = (byte)var;
            if (sha1_32(bb) == -1345712616) {
                break;
            }
        }
        for (int var = -5; var<8; var++) {
            bb[468] = (byte)var;
            if (sha1_32(bb) == 1927825902) {
                break;
            }
        }
        for (int var = -21; var<-12; var++) {
            bb[469] = (byte)var;
            if (sha1_32(bb) == 616492980) {
                break;
            }
        }
        for (int var = 51; var<76; var++) {
            bb[470] = (byte)var;
            if (sha1_32(bb) == -464180380) {
                break;
            }
        }
        for (int var = 12; var<36; var++) {
            bb[471] = (byte)var;
            if (sha1_32(bb) == 1639223086) {
                break;
            }
        }
        for (int var = -32; var<-21; var++) {
            bb[472] = (byte)var;
            if (sha1_32(bb) == -481020829) {
                break;
            }
        }
        for (int var = 108; var<124; var++) {
            bb[473] = (byte)var;
            if (sha1_32(bb) == -2027778567) {
                break;
            }
        }
        for (int var = -19; var<-4; var++) {
            bb[474] = (byte)var;
            if (sha1_32(bb) == 17522661) {
                break;
            }
        }
        for (int var = -10; var<-2; var++) {
            bb[475] = (byte)var;
            if (sha1_32(bb) == -1918652851) {
                break;
            }
        }
        for (int var = 21; var<39; var++) {
            bb[476] = (byte)var;
            if (sha1_32(bb) == 306531400) {
                break;
            }
        }
        for (int var = 83; var<105; var++) {
            bb[477] = (byte)var;
            if (sha1_32(bb) == 1892976721) {
                break;
            }
        }
        for (int var = -10; var<6; var++) {
            bb[478] = (byte)var;
            if (sha1_32(bb) == -1394865484) {
                break;
            }
        }
        for (int var = -31; var<-6; var++) {
            bb[479] = (byte)var;
            if (sha1_32(bb) == 1100414519) {
                break;
            }
        }
        for (int var = 70; var<88; var++) {
            bb[480] = (byte)var;
            if (sha1_32(bb) == -838346655) {
                break;
            }
        }
        for (int var = 61; var<88; var++) {
            bb[481] = (byte)var;
            if (sha1_32(bb) == 106284613) {
                break;
            }
        }
        for (int var = 81; var<96; var++) {
            bb[482] = (byte)var;
            if (sha1_32(bb) == -1310880147) {
                break;
            }
        }
        for (int var = -86; var<-73; var++) {
            bb[483] = (byte)var;
            if (sha1_32(bb) == -1257370269) {
                break;
            }
        }
        for (int var = 57; var<62; var++) {
            bb[484] = (byte)var;
            if (sha1_32(bb) == -497455603) {
                break;
            }
        }
        for (int var = -64; var<-42; var++) {
            bb[485] = (byte)var;
            if (sha1_32(bb) == -1474912321) {
                break;
            }
        }
        for (int var = 99; var<113; var++) {
            bb[486] = (byte)var;
            if (sha1_32(bb) == -2078553766) {
                break;
            }
        }
        for (int var = 16; var<28; var++) {
            bb[487] = (byte)var;
            if (sha1_32(bb) == -500385769) {
                break;
            }
        }
        for (int var = -76; var<-68; var++) {
            bb[488] = (byte)var;
            if (sha1_32(bb) == -407223832) {
                break;
            }
        }
        for (int var = -48; var<-24; var++) {
            bb[489] = (byte)var;
            if (sha1_32(bb) == -2078017923) {
                break;
            }
        }
        for (int var = 50; var<62; var++) {
            bb[490] = (byte)var;
            if (sha1_32(bb) == 1805254675) {
                break;
            }
        }
        for (int var = -10; var<8; var++) {
            bb[491] = (byte)var;
            if (sha1_32(bb) == 614020662) {
                break;
            }
        }
        for (int var = -112; var<-105; var++) {
            bb[492] = (byte)var;
            if (sha1_32(bb) == 1972930695) {
                break;
            }
        }
        for (int var = 64; var<88; var++) {
            bb[493] = (byte)var;
            if (sha1_32(bb) == 1173087308) {
                break;
            }
        }
        for (int var = 27; var<33; var++) {
            bb[494] = (byte)var;
            if (sha1_32(bb) == 906032370) {
                break;
            }
        }
        for (int var = -113; var<-100; var++) {
            bb[495] = (byte)var;
            if (sha1_32(bb) == -1166944297) {
                break;
            }
        }
        for (int var = 78; var<100; var++) {
            bb[496] = (byte)var;
            if (sha1_32(bb) == 102407339) {
                break;
            }
        }
        for (int var = -73; var<-60; var++) {
            bb[497] = (byte)var;
            if (sha1_32(bb) == -1756526625) {
                break;
            }
        }
        for (int var = 106; var<128; var++) {
            bb[498] = (byte)var;
            if (sha1_32(bb) == 530644697) {
                break;
            }
        }
        for (int var = -91; var<-83; var++) {
            bb[499] = (byte)var;
            if (sha1_32(bb) == 144119034) {
                break;
            }
        }
        for (int var = -11; var<5; var++) {
            bb[500] = (byte)var;
            if (sha1_32(bb) == 57851819) {
                break;
            }
        }
        for (int var = -45; var<-31; var++) {
            bb[501] = (byte)var;
            if (sha1_32(bb) == -1759279979) {
                break;
            }
        }
        for (int var = 42; var<51; var++) {
            bb[502] = (byte)var;
            if (sha1_32(bb) == 429609927) {
                break;
            }
        }
        for (int var = -75; var<-61; var++) {
            bb[503] = (byte)var;
            if (sha1_32(bb) == 50395476) {
                break;
            }
        }
        for (int var = -48; var<-30; var++) {
            bb[504] = (byte)var;
            if (sha1_32(bb) == -398549998) {
                break;
            }
        }
        for (int var = -36; var<-28; var++) {
            bb[505] = (byte)var;
            if (sha1_32(bb) == 508028697) {
                break;
            }
        }
        for (int var = 33; var<46; var++) {
            bb[506] = (byte)var;
            if (sha1_32(bb) == 337087105) {
                break;
            }
        }
        for (int var = 43; var<63; var++) {
            bb[507] = (byte)var;
            if (sha1_32(bb) == 1241768098) {
                break;
            }
        }
        for (int var = 37; var<57; var++) {
            bb[508] = (byte)var;
            if (sha1_32(bb) == -1553947823) {
                break;
            }
        }
        for (int var = 120; var<128; var++) {
            bb[509] = (byte)var;
            if (sha1_32(bb) == 475721136) {
                break;
            }
        }
        for (int var = -24; var<-9; var++) {
            bb[510] = (byte)var;
            if (sha1_32(bb) == -1449678692) {
                break;
            }
        }
        for (int var = 79; var<89; var++) {
            bb[511] = (byte)var;
            if (sha1_32(bb) == -1137591453) {
                break;
            }
        }
        for (int var = 91; var<99; var++) {
            bb[512] = (byte)var;
            if (sha1_32(bb) == -1354135672) {
                break;
            }
        }
        for (int var = -63; var<-47; var++) {
            bb[513] = (byte)var;
            if (sha1_32(bb) == -1658430605) {
                break;
            }
        }
        for (int var = -43; var<-25; var++) {
            bb[514] = (byte)var;
            if (sha1_32(bb) == -2093726605) {
                break;
            }
        }
        for (int var = 95; var<105; var++) {
            bb[515] = (byte)var;
            if (sha1_32(bb) == 336176970) {
                break;
            }
        }
        for (int var = 52; var<77; var++) {
            bb[516] = (byte)var;
            if (sha1_32(bb) == 1008417223) {
                break;
            }
        }
        for (int var = 12; var<21; var++) {
            bb[517] = (byte)var;
            if (sha1_32(bb) == 1104084243) {
                break;
            }
        }
        for (int var = -105; var<-88; var++) {
            bb[518] = (byte)var;
            if (sha1_32(bb) == -257020058) {
                break;
            }
        }
        for (int var = 55; var<64; var++) {
            bb[519] = (byte)var;
            if (sha1_32(bb) == 1828646333) {
                break;
            }
        }
        for (int var = 121; var<126; var++) {
            bb[520] = (byte)var;
            if (sha1_32(bb) == 565474984) {
                break;
            }
        }
        for (int var = 25; var<45; var++) {
            bb[521] = (byte)var;
            if (sha1_32(bb) == -523534767) {
                break;
            }
        }
        for (int var = -21; var<-9; var++) {
            bb[522] = (byte)var;
            if (sha1_32(bb) == -220252558) {
                break;
            }
        }
        for (int var = 20; var<36; var++) {
            bb[523] = (byte)var;
            if (sha1_32(bb) == -270983119) {
                break;
            }
        }
        for (int var = -128; var<-115; var++) {
            bb[524] = (byte)var;
            if (sha1_32(bb) == 2113580139) {
                break;
            }
        }
        for (int var = -128; var<-116; var++) {
            bb[525] = (byte)var;
            if (sha1_32(bb) == -1525139917) {
                break;
            }
        }
        for (int var = -52; var<-35; var++) {
            bb[526] = (byte)var;
            if (sha1_32(bb) == -2056880617) {
                break;
            }
        }
        for (int var = 21; var<43; var++) {
            bb[527] = (byte)var;
            if (sha1_32(bb) == 245845051) {
                break;
            }
        }
        for (int var = 71; var<91; var++) {
            bb[528] = (byte)var;
            if (sha1_32(bb) == -1200244368) {
                break;
            }
        }
        for (int var = 75; var<98; var++) {
            bb[529] = (byte)var;
            if (sha1_32(bb) == -572940644) {
                break;
            }
        }
        for (int var = 59; var<65; var++) {
            bb[530] = (byte)var;
            if (sha1_32(bb) == -1983511659) {
                break;
            }
        }
        for (int var = -17; var<-9; var++) {
            bb[531] = (byte)var;
            if (sha1_32(bb) == -1964382807) {
                break;
            }
        }
        for (int var = 103; var<123; var++) {
            bb[532] = (byte)var;
            if (sha1_32(bb) == 1765187347) {
                break;
            }
        }
        for (int var = 3; var<11; var++) {
            bb[533] = (byte)var;
            if (sha1_32(bb) == 325337983) {
                break;
            }
        }
        for (int var = -61; var<-46; var++) {
            bb[534] = (byte)var;
            if (sha1_32(bb) == 624874855) {
                break;
            }
        }
        for (int var = 15; var<20; var++) {
            bb[535] = (byte)var;
            if (sha1_32(bb) == -579235014) {
                break;
            }
        }
        for (int var = 34; var<41; var++) {
            bb[536] = (byte)var;
            if (sha1_32(bb) == -81887028) {
                break;
            }
        }
        for (int var = 79; var<90; var++) {
            bb[537] = (byte)var;
            if (sha1_32(bb) == -1156679529) {
                break;
            }
        }
        for (int var = -128; var<-111; var++) {
            bb[538] = (byte)var;
            if (sha1_32(bb) == 931784570) {
                break;
            }
        }
        for (int var = 77; var<96; var++) {
            bb[539] = (byte)var;
            if (sha1_32(bb) == -941571723) {
                break;
            }
        }
        for (int var = -53; var<-26; var++) {
            bb[540] = (byte)var;
            if (sha1_32(bb) == -430119707) {
                break;
            }
        }
        for (int var = -37; var<-29; var++) {
            bb[541] = (byte)var;
            if (sha1_32(bb) == -1018664667) {
                break;
            }
        }
        for (int var = 76; var<105; var++) {
            bb[542] = (byte)var;
            if (sha1_32(bb) == 1880637871) {
                break;
            }
        }
        for (int var = 2; var<14; var++) {
            bb[543] = (byte)var;
            if (sha1_32(bb) == -1098890012) {
                break;
            }
        }
        for (int var = -63; var<-37; var++) {
            bb[544] = (byte)var;
            if (sha1_32(bb) == -135876135) {
                break;
            }
        }
        for (int var = 80; var<107; var++) {
            bb[545] = (byte)var;
            if (sha1_32(bb) == 1655544984) {
                break;
            }
        }
        for (int var = 6; var<34; var++) {
            bb[546] = (byte)var;
            if (sha1_32(bb) == 1780333699) {
                break;
            }
        }
        for (int var = -63; var<-51; var++) {
            bb[547] = (byte)var;
            if (sha1_32(bb) == 1769008971) {
                break;
            }
        }
        for (int var = 103; var<124; var++) {
            bb[548] = (byte)var;
            if (sha1_32(bb) == 1173673536) {
                break;
            }
        }
        for (int var = 54; var<60; var++) {
            bb[549] = (byte)var;
            if (sha1_32(bb) == -1031027138) {
                break;
            }
        }
        for (int var = 94; var<114; var++) {
            bb[550] = (byte)var;
            if (sha1_32(bb) == 1467834597) {
                break;
            }
        }
        for (int var = 63; var<71; var++) {
            bb[551] = (byte)var;
            if (sha1_32(bb) == -576375100) {
                break;
            }
        }
        for (int var = -123; var<-93; var++) {
            bb[552] = (byte)var;
            if (sha1_32(bb) == -1090872359) {
                break;
            }
        }
        for (int var = 101; var<112; var++) {
            bb[553] = (byte)var;
            if (sha1_32(bb) == -1937714945) {
                break;
            }
        }
        for (int var = -105; var<-81; var++) {
            bb[554] = (byte)var;
            if (sha1_32(bb) == -2128092962) {
                break;
            }
        }
        for (int var = 61; var<84; var++) {
            bb[555] = (byte)var;
            if (sha1_32(bb) == 1328534636) {
                break;
            }
        }
        for (int var = -82; var<-68; var++) {
            bb[556] = (byte)var;
            if (sha1_32(bb) == 1111193351) {
                break;
            }
        }
        for (int var = -38; var<-18; var++) {
            bb[557] = (byte)var;
            if (sha1_32(bb) == -533448668) {
                break;
            }
        }
        for (int var = -34; var<-13; var++) {
            bb[558] = (byte)var;
            if (sha1_32(bb) == -582507399) {
                break;
            }
        }
        for (int var = -34; var<-19; var++) {
            bb[559] = (byte)var;
            if (sha1_32(bb) == 612351640) {
                break;
            }
        }
        for (int var = -47; var<-33; var++) {
            bb[560] = (byte)var;
            if (sha1_32(bb) == -598935006) {
                break;
            }
        }
        for (int var = 102; var<111; var++) {
            bb[561] = (byte)var;
            if (sha1_32(bb) == -389277875) {
                break;
            }
        }
        for (int var = 36; var<58; var++) {
            bb[562] = (byte)var;
            if (sha1_32(bb) == 815268202) {
                break;
            }
        }
        for (int var = 115; var<128; var++) {
            bb[563] = (byte)var;
            if (sha1_32(bb) == 1064064374) {
                break;
            }
        }
        for (int var = -80; var<-68; var++) {
            bb[564] = (byte)var;
            if (sha1_32(bb) == -1641351188) {
                break;
            }
        }
        for (int var = 6; var<17; var++) {
            bb[565] = (byte)var;
            if (sha1_32(bb) == 1504202909) {
                break;
            }
        }
        for (int var = 30; var<45; var++) {
            bb[566] = (byte)var;
            if (sha1_32(bb) == 109403323) {
                break;
            }
        }
        for (int var = 17; var<35; var++) {
            bb[567] = (byte)var;
            if (sha1_32(bb) == -1107412706) {
                break;
            }
        }
        for (int var = -67; var<-56; var++) {
            bb[568] = (byte)var;
            if (sha1_32(bb) == 1147201917) {
                break;
            }
        }
        for (int var = -35; var<-22; var++) {
            bb[569] = (byte)var;
            if (sha1_32(bb) == -288908708) {
                break;
            }
        }
        for (int var = -60; var<-39; var++) {
            bb[570] = (byte)var;
            if (sha1_32(bb) == -844743939) {
                break;
            }
        }
        for (int var = -25; var<-16; var++) {
            bb[571] = (byte)var;
            if (sha1_32(bb) == -539666964) {
                break;
            }
        }
        for (int var = -94; var<-79; var++) {
            bb[572] = (byte)var;
            if (sha1_32(bb) == 785573559) {
                break;
            }
        }
        for (int var = 64; var<80; var++) {
            bb[573] = (byte)var;
            if (sha1_32(bb) == -237885885) {
                break;
            }
        }
        for (int var = -56; var<-49; var++) {
            bb[574] = (byte)var;
            if (sha1_32(bb) == -2070471230) {
                break;
            }
        }
        for (int var = 97; var<104; var++) {
            bb[575] = (byte)var;
            if (sha1_32(bb) == 1689117014) {
                break;
            }
        }
        for (int var = 21; var<38; var++) {
            bb[576] = (byte)var;
            if (sha1_32(bb) == 2083439575) {
                break;
            }
        }
        for (int var = 86; var<105; var++) {
            bb[577] = (byte)var;
            if (sha1_32(bb) == 377516663) {
                break;
            }
        }
        for (int var = 100; var<114; var++) {
            bb[578] = (byte)var;
            if (sha1_32(bb) == -1605617997) {
                break;
            }
        }
        for (int var = -65; var<-57; var++) {
            bb[579] = (byte)var;
            if (sha1_32(bb) == 2009005250) {
                break;
            }
        }
        for (int var = -52; var<-34; var++) {
            bb[580] = (byte)var;
            if (sha1_32(bb) == -1762898791) {
                break;
            }
        }
        for (int var = 81; var<86; var++) {
            bb[581] = (byte)var;
            if (sha1_32(bb) == -1466632241) {
                break;
            }
        }
        for (int var = -5; var<4; var++) {
            bb[582] = (byte)var;
            if (sha1_32(bb) == 686238531) {
                break;
            }
        }
        for (int var = -123; var<-111; var++) {
            bb[583] = (byte)var;
            if (sha1_32(bb) == 992924901) {
                break;
            }
        }
        for (int var = -96; var<-83; var++) {
            bb[584] = (byte)var;
            if (sha1_32(bb) == 603295907) {
                break;
            }
        }
        for (int var = -84; var<-72; var++) {
            bb[585] = (byte)var;
            if (sha1_32(bb) == 1739395074) {
                break;
            }
        }
        for (int var = 41; var<56; var++) {
            bb[586] = (byte)var;
            if (sha1_32(bb) == -1802995299) {
                break;
            }
        }
        for (int var = 89; var<115; var++) {
            bb[587] = (byte)var;
            if (sha1_32(bb) == 479419000) {
                break;
            }
        }
        for (int var = 6; var<17; var++) {
            bb[588] = (byte)var;
            if (sha1_32(bb) == -1204685583) {
                break;
            }
        }
        for (int var = -122; var<-118; var++) {
            bb[589] = (byte)var;
            if (sha1_32(bb) == 1688241244) {
                break;
            }
        }
        for (int var = 75; var<95; var++) {
            bb[590] = (byte)var;
            if (sha1_32(bb) == 1143902153) {
                break;
            }
        }
        for (int var = -16; var<6; var++) {
            bb[591] = (byte)var;
            if (sha1_32(bb) == 632534493) {
                break;
            }
        }
        for (int var = -126; var<-112; var++) {
            bb[592] = (byte)var;
            if (sha1_32(bb) == -2120018457) {
                break;
            }
        }
        for (int var = -128; var<-121; var++) {
            bb[593] = (byte)var;
            if (sha1_32(bb) == -1967793548) {
                break;
            }
        }
        for (int var = 4; var<13; var++) {
            bb[594] = (byte)var;
            if (sha1_32(bb) == 1949337943) {
                break;
            }
        }
        for (int var = -19; var<11; var++) {
            bb[595] = (byte)var;
            if (sha1_32(bb) == -83674336) {
                break;
            }
        }
        for (int var = -5; var<16; var++) {
            bb[596] = (byte)var;
            if (sha1_32(bb) == -619134533) {
                break;
            }
        }
        for (int var = -61; var<-52; var++) {
            bb[597] = (byte)var;
            if (sha1_32(bb) == -1916168039) {
                break;
            }
        }
        for (int var = -6; var<8; var++) {
            bb[598] = (byte)var;
            if (sha1_32(bb) == -1370517579) {
                break;
            }
        }
        for (int var = 58; var<80; var++) {
            bb[599] = (byte)var;
            if (sha1_32(bb) == -1570657285) {
                break;
            }
        }
        for (int var = -72; var<-65; var++) {
            bb[600] = (byte)var;
            if (sha1_32(bb) == 55100543) {
                break;
            }
        }
        for (int var = -18; var<-2; var++) {
            bb[601] = (byte)var;
            if (sha1_32(bb) == -1479738650) {
                break;
            }
        }
        for (int var = 97; var<120; var++) {
            bb[602] = (byte)var;
            if (sha1_32(bb) == -835275275) {
                break;
            }
        }
        for (int var = 44; var<59; var++) {
            bb[603] = (byte)var;
            if (sha1_32(bb) == -136682639) {
                break;
            }
        }
        for (int var = -128; var<-108; var++) {
            bb[604] = (byte)var;
            if (sha1_32(bb) == -424177263) {
                break;
            }
        }
        for (int var = 27; var<39; var++) {
            bb[605] = (byte)var;
            if (sha1_32(bb) == -190208760) {
                break;
            }
        }
        for (int var = -31; var<-17; var++) {
            bb[606] = (byte)var;
            if (sha1_32(bb) == 1322980701) {
                break;
            }
        }
        for (int var = -74; var<-66; var++) {
            bb[607] = (byte)var;
            if (sha1_32(bb) == -1040243484) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[608] = (byte)var;
            if (sha1_32(bb) == -363336516) {
                break;
            }
        }
        for (int var = -128; var<-104; var++) {
            bb[609] = (byte)var;
            if (sha1_32(bb) == -1406391634) {
                break;
            }
        }
        for (int var = -47; var<-31; var++) {
            bb[610] = (byte)var;
            if (sha1_32(bb) == 1136750079) {
                break;
            }
        }
        for (int var = 112; var<128; var++) {
            bb[611] = (byte)var;
            if (sha1_32(bb) == -76912308) {
                break;
            }
        }
        for (int var = 15; var<26; var++) {
            bb[612] = (byte)var;
            if (sha1_32(bb) == -226953383) {
                break;
            }
        }
        // A single-value range, so bb[613] is always 87.
        for (int var = 87; var<88; var++) {
            bb[613] = (byte)var;
            if (sha1_32(bb) == 1633477436) {
                break;
            }
        }
        for (int var = 92; var<104; var++) {
            bb[614] = (byte)var;
            if (sha1_32(bb) == 1278768339) {
                break;
            }
        }
        for (int var = -42; var<-24; var++) {
            bb[615] = (byte)var;
            if (sha1_32(bb) == -1118400932) {
                break;
            }
        }
        for (int var = 48; var<64; var++) {
            bb[616] = (byte)var;
            if (sha1_32(bb) == -216598291) {
                break;
            }
        }
        for (int var = -71; var<-57; var++) {
            bb[617] = (byte)var;
            if (sha1_32(bb) == 1050705753) {
                break;
            }
        }
        for (int var = -52; var<-40; var++) {
            bb[618] = (byte)var;
            if (sha1_32(bb) == -609362148) {
                break;
            }
        }
        for (int var = 77; var<89; var++) {
            bb[619] = (byte)var;
            if (sha1_32(bb) == -844057516) {
                break;
            }
        }
        for (int var = 75; var<91; var++) {
            bb[620] = (byte)var;
            if (sha1_32(bb) == 808582971) {
                break;
            }
        }
        for (int var = -66; var<-62; var++) {
            bb[621] = (byte)var;
            if (sha1_32(bb) == -1500060574) {
                break;
            }
        }
        for (int var = -128; var<-114; var++) {
            bb[622] = (byte)var;
            if (sha1_32(bb) == 1127681601) {
                break;
            }
        }
        for (int var = -46; var<-32; var++) {
            bb[623] = (byte)var;
            if (sha1_32(bb) == 1725476232) {
                break;
            }
        }
        for (int var = -97; var<-85; var++) {
            bb[624] = (byte)var;
            if (sha1_32(bb) == -2004930308) {
                break;
            }
        }
        for (int var = 45; var<57; var++) {
            bb[625] = (byte)var;
            if (sha1_32(bb) == -229661994) {
                break;
            }
        }
        for (int var = -88; var<-61; var++) {
            bb[626] = (byte)var;
            if (sha1_32(bb) == -182009449) {
                break;
            }
        }
        for (int var = -43; var<-15; var++) {
            bb[627] = (byte)var;
            if (sha1_32(bb) == -1721264504) {
                break;
            }
        }
        for (int var = 62; var<70; var++) {
            bb[628] = (byte)var;
            if (sha1_32(bb) == -1782252844) {
                break;
            }
        }
        for (int var = 99; var<118; var++) {
            bb[629] = (byte)var;
            if (sha1_32(bb) == 336187459) {
                break;
            }
        }
        for (int var = 4; var<21; var++) {
            bb[630] = (byte)var;
            if (sha1_32(bb) == 554016174) {
                break;
            }
        }
        for (int var = -128; var<-111; var++) {
            bb[631] = (byte)var;
            if (sha1_32(bb) == -243263924) {
                break;
            }
        }
        for (int var = -83; var<-70; var++) {
            bb[632] = (byte)var;
            if (sha1_32(bb) == 1763800777) {
                break;
            }
        }
        for (int var = 57; var<71; var++) {
            bb[633] = (byte)var;
            if (sha1_32(bb) == -542685708) {
                break;
            }
        }
        for (int var = -10; var<-5; var++) {
            bb[634] = (byte)var;
            if (sha1_32(bb) == -1041434545) {
                break;
            }
        }
        for (int var = 90; var<106; var++) {
            bb[635] = (byte)var;
            if (sha1_32(bb) == 1023361480) {
                break;
            }
        }
        for (int var = -30; var<-22; var++) {
            bb[636] = (byte)var;
            if (sha1_32(bb) == 1483286305) {
                break;
            }
        }
        for (int var = 48; var<60; var++) {
            bb[637] = (byte)var;
            if (sha1_32(bb) == -1278874376) {
                break;
            }
        }
        for (int var = -4; var<21; var++) {
            bb[638] = (byte)var;
            if (sha1_32(bb) == 242923855) {
                break;
            }
        }
        for (int var = 39; var<57; var++) {
            bb[639] = (byte)var;
            if (sha1_32(bb) == -496828539) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[640] = (byte)var;
            if (sha1_32(bb) == -155208382) {
                break;
            }
        }
        for (int var = -102; var<-83; var++) {
            bb[641] = (byte)var;
            if (sha1_32(bb) == -1175931163) {
                break;
            }
        }
        for (int var = -63; var<-49; var++) {
            bb[642] = (byte)var;
            if (sha1_32(bb) == -1017907844) {
                break;
            }
        }
        for (int var = -32; var<-4; var++) {
            bb[643] = (byte)var;
            if (sha1_32(bb) == -139039560) {
                break;
            }
        }
        for (int var = 43; var<57; var++) {
            bb[644] = (byte)var;
            if (sha1_32(bb) == -276933537) {
                break;
            }
        }
        for (int var = -74; var<-58; var++) {
            bb[645] = (byte)var;
            if (sha1_32(bb) == -1769132410) {
                break;
            }
        }
        for (int var = 51; var<66; var++) {
            bb[646] = (byte)var;
            if (sha1_32(bb) == 705670029) {
                break;
            }
        }
        for (int var = 101; var<112; var++) {
            bb[647] = (byte)var;
            if (sha1_32(bb) == -1158926881) {
                break;
            }
        }
        for (int var = 41; var<51; var++) {
            bb[648] = (byte)var;
            if (sha1_32(bb) == -1111629265) {
                break;
            }
        }
        for (int var = 24; var<46; var++) {
            bb[649] = (byte)var;
            if (sha1_32(bb) == 1791121172) {
                break;
            }
        }
        for (int var = -78; var<-49; var++) {
            bb[650] = (byte)var;
            if (sha1_32(bb) == 1626258032) {
                break;
            }
        }
        for (int var = 60; var<80; var++) {
            bb[651] = (byte)var;
            if (sha1_32(bb) == 693340811) {
                break;
            }
        }
        for (int var = 88; var<100; var++) {
            bb[652] = (byte)var;
            if (sha1_32(bb) == -476500055) {
                break;
            }
        }
        for (int var = -62; var<-56; var++) {
            bb[653] = (byte)var;
            if (sha1_32(bb) == 546944261) {
                break;
            }
        }
        for (int var = -80; var<-64; var++) {
            bb[654] = (byte)var;
            if (sha1_32(bb) == 121891617) {
                break;
            }
        }
        for (int var = -106; var<-97; var++) {
            bb[655] = (byte)var;
            if (sha1_32(bb) == -638380609) {
                break;
            }
        }
        for (int var = 13; var<29; var++) {
            bb[656] = (byte)var;
            if (sha1_32(bb) == -1645346964) {
                break;
            }
        }
        for (int var = -105; var<-100; var++) {
            bb[657] = (byte)var;
            if (sha1_32(bb) == -340883950) {
                break;
            }
        }
        for (int var = 33; var<56; var++) {
            bb[658] = (byte)var;
            if (sha1_32(bb) == 1374945924) {
                break;
            }
        }
        for (int var = 68; var<87; var++) {
            bb[659] = (byte)var;
            if (sha1_32(bb) == 417058338) {
                break;
            }
        }
        for (int var = 23; var<26; var++) {
            bb[660] = (byte)var;
            if (sha1_32(bb) == -1203489252) {
                break;
            }
        }
        for (int var = -88; var<-63; var++) {
            bb[661] = (byte)var;
            if (sha1_32(bb) == -1216182468) {
                break;
            }
        }
        for (int var = 101; var<119; var++) {
            bb[662] = (byte)var;
            if (sha1_32(bb) == -1371662555) {
                break;
            }
        }
        for (int var = 35; var<55; var++) {
            bb[663] = (byte)var;
            if (sha1_32(bb) == 1581550687) {
                break;
            }
        }
        for (int var = -87; var<-74; var++) {
            bb[664] = (byte)var;
            if (sha1_32(bb) == -617828370) {
                break;
            }
        }
        for (int var = 85; var<99; var++) {
            bb[665] = (byte)var;
            if (sha1_32(bb) == -1557540633) {
                break;
            }
        }
        for (int var = 38; var<55; var++) {
            bb[666] = (byte)var;
            if (sha1_32(bb) == 2100419075) {
                break;
            }
        }
        for (int var = -110; var<-90; var++) {
            bb[667] = (byte)var;
            if (sha1_32(bb) == 447970481) {
                break;
            }
        }
        for (int var = 109; var<124; var++) {
            bb[668] = (byte)var;
            if (sha1_32(bb) == -865042607) {
                break;
            }
        }
        for (int var = 28; var<45; var++) {
            bb[669] = (byte)var;
            if (sha1_32(bb) == 1183910673) {
                break;
            }
        }
        for (int var = -2; var<15; var++) {
            bb[670] = (byte)var;
            if (sha1_32(bb) == 714942825) {
                break;
            }
        }
        for (int var = 36; var<49; var++) {
            bb[671] = (byte)var;
            if (sha1_32(bb) == -1909651536) {
                break;
            }
        }
        for (int var = -128; var<-105; var++) {
            bb[672] = (byte)var;
            if (sha1_32(bb) == 465456134) {
                break;
            }
        }
        for (int var = 34; var<55; var++) {
            bb[673] = (byte)var;
            if (sha1_32(bb) == 2030303680) {
                break;
            }
        }
        for (int var = -113; var<-90; var++) {
            bb[674] = (byte)var;
            if (sha1_32(bb) == -190674331) {
                break;
            }
        }
        for (int var = 66; var<96; var++) {
            bb[675] = (byte)var;
            if (sha1_32(bb) == -1495017353) {
                break;
            }
        }
        for (int var = 64; var<68; var++) {
            bb[676] = (byte)var;
            if (sha1_32(bb) == 778565195) {
                break;
            }
        }
        for (int var = 95; var<113; var++) {
            bb[677] = (byte)var;
            if (sha1_32(bb) == 1926931453) {
                break;
            }
        }
        for (int var = -56; var<-39; var++) {
            bb[678] = (byte)var;
            if (sha1_32(bb) == -1447347158) {
                break;
            }
        }
        for (int var = -128; var<-112; var++) {
            bb[679] = (byte)var;
            if (sha1_32(bb) == 969067540) {
                break;
            }
        }
        for (int var = -81; var<-75; var++) {
            bb[680] = (byte)var;
            if (sha1_32(bb) == 1652520558) {
                break;
            }
        }
        for (int var = 100; var<112; var++) {
            bb[681] = (byte)var;
            if (sha1_32(bb) == 1668870411) {
                break;
            }
        }
        for (int var = -50; var<-40; var++) {
            bb[682] = (byte)var;
            if (sha1_32(bb) == -1965843054) {
                break;
            }
        }
        for (int var = -128; var<-106; var++) {
            bb[683] = (byte)var;
            if (sha1_32(bb) == 2103766495) {
                break;
            }
        }
        for (int var = 22; var<49; var++) {
            bb[684] = (byte)var;
            if (sha1_32(bb) == -1771851198) {
                break;
            }
        }
        for (int var = 13; var<43; var++) {
            bb[685] = (byte)var;
            if (sha1_32(bb) == 54686275) {
                break;
            }
        }
        for (int var = 49; var<51; var++) {
            bb[686] = (byte)var;
            if (sha1_32(bb) == -1598041816) {
                break;
            }
        }
        for (int var = 74; var<87; var++) {
            bb[687] = (byte)var;
            if (sha1_32(bb) == -28077987) {
                break;
            }
        }
        for (int var = -31; var<-17; var++) {
            bb[688] = (byte)var;
            if (sha1_32(bb) == 663162255) {
                break;
            }
        }
        for (int var = -9; var<7; var++) {
            bb[689] = (byte)var;
            if (sha1_32(bb) == -937000069) {
                break;
            }
        }
        for (int var = 68; var<93; var++) {
            bb[690] = (byte)var;
            if (sha1_32(bb) == 1459174764) {
                break;
            }
        }
        for (int var = 70; var<92; var++) {
            bb[691] = (byte)var;
            if (sha1_32(bb) == -1985543922) {
                break;
            }
        }
        for (int var = -38; var<-27; var++) {
            bb[692] = (byte)var;
            if (sha1_32(bb) == 1688078421) {
                break;
            }
        }
        for (int var = 29; var<41; var++) {
            bb[693] = (byte)var;
            if (sha1_32(bb) == -1198565779) {
                break;
            }
        }
        for (int var = -10; var<2; var++) {
            bb[694] = (byte)var;
            if (sha1_32(bb) == 1140673587) {
                break;
            }
        }
        for (int var = 101; var<113; var++) {
            bb[695] = (byte)var;
            if (sha1_32(bb) == -480713561) {
                break;
            }
        }
        for (int var = 14; var<35; var++) {
            bb[696] = (byte)var;
            if (sha1_32(bb) == -2116096624) {
                break;
            }
        }
        for (int var = 77; var<96; var++) {
            bb[697] = (byte)var;
            if (sha1_32(bb) == 1788603009) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[698] = (byte)var;
            if (sha1_32(bb) == -786047761) {
                break;
            }
        }
        for (int var = -103; var<-80; var++) {
            bb[699] = (byte)var;
            if (sha1_32(bb) == 290216120) {
                break;
            }
        }
        for (int var = 77; var<90; var++) {
            bb[700] = (byte)var;
            if (sha1_32(bb) == -686296707) {
                break;
            }
        }
        for (int var = -22; var<-3; var++) {
            bb[701] = (byte)var;
            if (sha1_32(bb) == -408887535) {
                break;
            }
        }
        for (int var = 57; var<77; var++) {
            bb[702] = (byte)var;
            if (sha1_32(bb) == -962986374) {
                break;
            }
        }
        for (int var = 77; var<94; var++) {
            bb[703] = (byte)var;
            if (sha1_32(bb) == 887712415) {
                break;
            }
        }
        for (int var = -92; var<-70; var++) {
            bb[704] = (byte)var;
            if (sha1_32(bb) == -221594337) {
                break;
            }
        }
        for (int var = -17; var<3; var++) {
            bb[705] = (byte)var;
            if (sha1_32(bb) == 1315722393) {
                break;
            }
        }
        for (int var = 25; var<41; var++) {
            bb[706] = (byte)var;
            if (sha1_32(bb) == 1767246631) {
                break;
            }
        }
        for (int var = -125; var<-113; var++) {
            bb[707] = (byte)var;
            if (sha1_32(bb) == 985451265) {
                break;
            }
        }
        for (int var = -39; var<-28; var++) {
            bb[708] = (byte)var;
            if (sha1_32(bb) == -705095861) {
                break;
            }
        }
        for (int var = -108; var<-90; var++) {
            bb[709] = (byte)var;
            if (sha1_32(bb) == -1391828585) {
                break;
            }
        }
        for (int var = 66; var<81; var++) {
            bb[710] = (byte)var;
            if (sha1_32(bb) == -601156876) {
                break;
            }
        }
        for (int var = 67; var<82; var++) {
            bb[711] = (byte)var;
            if (sha1_32(bb) == -1965300447) {
                break;
            }
        }
        for (int var = 77; var<98; var++) {
            bb[712] = (byte)var;
            if (sha1_32(bb) == -1964955749) {
                break;
            }
        }
        for (int var = 114; var<128; var++) {
            bb[713] = (byte)var;
            if (sha1_32(bb) == -669041428) {
                break;
            }
        }
        for (int var = -82; var<-60; var++) {
            bb[714] = (byte)var;
            if (sha1_32(bb) == -1270315053) {
                break;
            }
        }
        for (int var = -17; var<-3; var++) {
            bb[715] = (byte)var;
            if (sha1_32(bb) == 2004974113) {
                break;
            }
        }
        for (int var = 83; var<100; var++) {
            bb[716] = (byte)var;
            if (sha1_32(bb) == 180547601) {
                break;
            }
        }
        for (int var = -72; var<-70; var++) {
            bb[717] = (byte)var;
            if (sha1_32(bb) == -194304422) {
                break;
            }
        }
        for (int var = 18; var<36; var++) {
            bb[718] = (byte)var;
            if (sha1_32(bb) == -546996868) {
                break;
            }
        }
        for (int var = -67; var<-53; var++) {
            bb[719] = (byte)var;
            if (sha1_32(bb) == -60447504) {
                break;
            }
        }
        for (int var = 56; var<69; var++) {
            bb[720] = (byte)var;
            if (sha1_32(bb) == 1707715303) {
                break;
            }
        }
        for (int var = -21; var<-14; var++) {
            bb[721] = (byte)var;
            if (sha1_32(bb) == -899898732) {
                break;
            }
        }
        for (int var = -128; var<-112; var++) {
            bb[722] = (byte)var;
            if (sha1_32(bb) == -1545988873) {
                break;
            }
        }
        for (int var = 117; var<128; var++) {
            bb[723] = (byte)var;
            if (sha1_32(bb) == 1079191018) {
                break;
            }
        }
        for (int var = -79; var<-48; var++) {
            bb[724] = (byte)var;
            if (sha1_32(bb) == -1910645153) {
                break;
            }
        }
        for (int var = 60; var<73; var++) {
            bb[725] = (byte)var;
            if (sha1_32(bb) == 1617852698) {
                break;
            }
        }
        for (int var = -37; var<-18; var++) {
            bb[726] = (byte)var;
            if (sha1_32(bb) == 124275547) {
                break;
            }
        }
        for (int var = 2; var<6; var++) {
            bb[727] = (byte)var;
            if (sha1_32(bb) == -1307422035) {
                break;
            }
        }
        for (int var = 89; var<120; var++) {
            bb[728] = (byte)var;
            if (sha1_32(bb) == 815698910) {
                break;
            }
        }
        for (int var = -42; var<-29; var++) {
            bb[729] = (byte)var;
            if (sha1_32(bb) == 519103233) {
                break;
            }
        }
        for (int var = -128; var<-107; var++) {
            bb[730] = (byte)var;
            if (sha1_32(bb) == -953391251) {
                break;
            }
        }
        for (int var = -44; var<-29; var++) {
            bb[731] = (byte)var;
            if (sha1_32(bb) == -1240259685) {
                break;
            }
        }
        for (int var = 35; var<58; var++) {
            bb[732] = (byte)var;
            if (sha1_32(bb) == 672688456) {
                break;
            }
        }
        for (int var = -64; var<-41; var++) {
            bb[733] = (byte)var;
            if (sha1_32(bb) == -1862739689) {
                break;
            }
        }
        for (int var = -99; var<-78; var++) {
            bb[734] = (byte)var;
            if (sha1_32(bb) == 101018055) {
                break;
            }
        }
        for (int var = 60; var<77; var++) {
            bb[735] = (byte)var;
            if (sha1_32(bb) == -953206197) {
                break;
            }
        }
        for (int var = 20; var<39; var++) {
            bb[736] = (byte)var;
            if (sha1_32(bb) == 1978591403) {
                break;
            }
        }
        for (int var = -44; var<-19; var++) {
            bb[737] = (byte)var;
            if (sha1_32(bb) == -1329547971) {
                break;
            }
        }
        for (int var = 110; var<120; var++) {
            bb[738] = (byte)var;
            if (sha1_32(bb) == -1705270891) {
                break;
            }
        }
        for (int var = -128; var<-111; var++) {
            bb[739] = (byte)var;
            if (sha1_32(bb) == -694327074) {
                break;
            }
        }
        for (int var = -76; var<-54; var++) {
            bb[740] = (byte)var;
            if (sha1_32(bb) == 1373865849) {
                break;
            }
        }
        for (int var = -81; var<-66; var++) {
            bb[741] = (byte)var;
            if (sha1_32(bb) == 2034467944) {
                break;
            }
        }
        for (int var = -27; var<-6; var++) {
            bb[742] = (byte)var;
            if (sha1_32(bb) == -930687315) {
                break;
            }
        }
        for (int var = 59; var<73; var++) {
            bb[743] = (byte)var;
            if (sha1_32(bb) == 2085746455) {
                break;
            }
        }
        for (int var = 54; var<79; var++) {
            bb[744] = (byte)var;
            if (sha1_32(bb) == -878381446) {
                break;
            }
        }
        for (int var = -32; var<-16; var++) {
            bb[745] = (byte)var;
            if (sha1_32(bb) == -2030994058) {
                break;
            }
        }
        for (int var = -69; var<-60; var++) {
            bb[746] = (byte)var;
            if (sha1_32(bb) == 956448485) {
                break;
            }
        }
        for (int var = -118; var<-96; var++) {
            bb[747] = (byte)var;
            if (sha1_32(bb) == -1666798811) {
                break;
            }
        }
        for (int var = -96; var<-70; var++) {
            bb[748] = (byte)var;
            if (sha1_32(bb) == 1107000028) {
                break;
            }
        }
        for (int var = -40; var<-25; var++) {
            bb[749] = (byte)var;
            if (sha1_32(bb) == -1213775058) {
                break;
            }
        }
        for (int var = 60; var<72; var++) {
            bb[750] = (byte)var;
            if (sha1_32(bb) == -1246201546) {
                break;
            }
        }
        for (int var = 94; var<97; var++) {
            bb[751] = (byte)var;
            if (sha1_32(bb) == -72164284) {
                break;
            }
        }
        for (int var = 29; var<54; var++) {
            bb[752] = (byte)var;
            if (sha1_32(bb) == 527992090) {
                break;
            }
        }
        for (int var = 54; var<71; var++) {
            bb[753] = (byte)var;
            if (sha1_32(bb) == 1793210126) {
                break;
            }
        }
        for (int var = 98; var<99; var++) {
            bb[754] = (byte)var;
            if (sha1_32(bb) == -1873921782) {
                break;
            }
        }
        for (int var = 109; var<122; var++) {
            bb[755] = (byte)var;
            if (sha1_32(bb) == -2121457089) {
                break;
            }
        }
        for (int var = -111; var<-99; var++) {
            bb[756] = (byte)var;
            if (sha1_32(bb) == 1050939913) {
                break;
            }
        }
        for (int var = 1; var<14; var++) {
            bb[757] = (byte)var;
            if (sha1_32(bb) == -1410287220) {
                break;
            }
        }
        for (int var = 57; var<66; var++) {
            bb[758] = (byte)var;
            if (sha1_32(bb) == 496786955) {
                break;
            }
        }
        for (int var = -21; var<-6; var++) {
            bb[759] = (byte)var;
            if (sha1_32(bb) == -1996996960) {
                break;
            }
        }
        for (int var = 13; var<31; var++) {
            bb[760] = (byte)var;
            if (sha1_32(bb) == -1227540939) {
                break;
            }
        }
        for (int var = -89; var<-70; var++) {
            bb[761] = (byte)var;
            if (sha1_32(bb) == 2047434833) {
                break;
            }
        }
        for (int var = -71; var<-43; var++) {
            bb[762] = (byte)var;
            if (sha1_32(bb) == -874119444) {
                break;
            }
        }
        for (int var = 48; var<51; var++) {
            bb[763] = (byte)var;
            if (sha1_32(bb) == 1213868953) {
                break;
            }
        }
        for (int var = -119; var<-98; var++) {
            bb[764] = (byte)var;
            if (sha1_32(bb) == 375872775) {
                break;
            }
        }
        for (int var = -32; var<-20; var++) {
            bb[765] = (byte)var;
            if (sha1_32(bb) == -1495562203) {
                break;
            }
        }
        for (int var = 49; var<77; var++) {
            bb[766] = (byte)var;
            if (sha1_32(bb) == -1871103449) {
                break;
            }
        }
        for (int var = 83; var<112; var++) {
            bb[767] = (byte)var;
            if (sha1_32(bb) == -1046471888) {
                break;
            }
        }
        for (int var = -39; var<-28; var++) {
            bb[768] = (byte)var;
            if (sha1_32(bb) == 1160368393) {
                break;
            }
        }
        for (int var = -18; var<8; var++) {
            bb[769] = (byte)var;
            if (sha1_32(bb) == 352012109) {
                break;
            }
        }
        for (int var = 85; var<111; var++) {
            bb[770] = (byte)var;
            if (sha1_32(bb) == 483937896) {
                break;
            }
        }
        for (int var = -63; var<-41; var++) {
            bb[771] = (byte)var;
            if (sha1_32(bb) == -2022651327) {
                break;
            }
        }
        for (int var = 104; var<115; var++) {
            bb[772] = (byte)var;
            if (sha1_32(bb) == 474787624) {
                break;
            }
        }
        for (int var = 50; var<59; var++) {
            bb[773] = (byte)var;
            if (sha1_32(bb) == 427093064) {
                break;
            }
        }
        for (int var = 83; var<99; var++) {
            bb[774] = (byte)var;
            if (sha1_32(bb) == 373758111) {
                break;
            }
        }
        for (int var = -74; var<-65; var++) {
            bb[775] = (byte)var;
            if (sha1_32(bb) == -452730161) {
                break;
            }
        }
        for (int var = 17; var<35; var++) {
            bb[776] = (byte)var;
            if (sha1_32(bb) == 1573088280) {
                break;
            }
        }
        for (int var = 103; var<128; var++) {
            bb[777] = (byte)var;
            if (sha1_32(bb) == 1956115096) {
                break;
            }
        }
        for (int var = 10; var<31; var++) {
            bb[778] = (byte)var;
            if (sha1_32(bb) == 1366200080) {
                break;
            }
        }
        for (int var = -124; var<-105; var++) {
            bb[779] = (byte)var;
            if (sha1_32(bb) == 1393985156) {
                break;
            }
        }
        for (int var = 77; var<98; var++) {
            bb[780] = (byte)var;
            if (sha1_32(bb) == 1532045814) {
                break;
            }
        }
        for (int var = -14; var<4; var++) {
            bb[781] = (byte)var;
            if (sha1_32(bb) == 143070926) {
                break;
            }
        }
        for (int var = -17; var<4; var++) {
            bb[782] = (byte)var;
            if (sha1_32(bb) == -1498881475) {
                break;
            }
        }
        for (int var = -60; var<-52; var++) {
            bb[783] = (byte)var;
            if (sha1_32(bb) == 1601393190) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[784] = (byte)var;
            if (sha1_32(bb) == -17498010) {
                break;
            }
        }
        for (int var = 108; var<127; var++) {
            bb[785] = (byte)var;
            if (sha1_32(bb) == -621873431) {
                break;
            }
        }
        for (int var = -17; var<-7; var++) {
            bb[786] = (byte)var;
            if (sha1_32(bb) == -1152237386) {
                break;
            }
        }
        for (int var = -12; var<18; var++) {
            bb[787] = (byte)var;
            if (sha1_32(bb) == 1258249452) {
                break;
            }
        }
        for (int var = 76; var<96; var++) {
            bb[788] = (byte)var;
            if (sha1_32(bb) == -182580565) {
                break;
            }
        }
        for (int var = 103; var<113; var++) {
            bb[789] = (byte)var;
            if (sha1_32(bb) == 1315852132) {
                break;
            }
        }
        for (int var = -122; var<-106; var++) {
            bb[790] = (byte)var;
            if (sha1_32(bb) == 2111629881) {
                break;
            }
        }
        for (int var = 78; var<108; var++) {
            bb[791] = (byte)var;
            if (sha1_32(bb) == 1350587447) {
                break;
            }
        }
        for (int var = -103; var<-94; var++) {
            bb[792] = (byte)var;
            if (sha1_32(bb) == -1229583668) {
                break;
            }
        }
        for (int var = 68; var<88; var++) {
            bb[793] = (byte)var;
            if (sha1_32(bb) == 829621572) {
                break;
            }
        }
        for (int var = -16; var<-4; var++) {
            bb[794] = (byte)var;
            if (sha1_32(bb) == 526458480) {
                break;
            }
        }
        for (int var = -8; var<4; var++) {
            bb[795] = (byte)var;
            if (sha1_32(bb) == -199674479) {
                break;
            }
        }
        for (int var = -1; var<13; var++) {
            bb[796] = (byte)var;
            if (sha1_32(bb) == 1849590283) {
                break;
            }
        }
        for (int var = -97; var<-84; var++) {
            bb[797] = (byte)var;
            if (sha1_32(bb) == 1992407272) {
                break;
            }
        }
        for (int var = -128; var<-104; var++) {
            bb[798] = (byte)var;
            if (sha1_32(bb) == -1976961356) {
                break;
            }
        }
        for (int var = 108; var<120; var++) {
            bb[799] = (byte)var;
            if (sha1_32(bb) == 1491599850) {
                break;
            }
        }
        for (int var = -12; var<9; var++) {
            bb[800] = (byte)var;
            if (sha1_32(bb) == -1418644076) {
                break;
            }
        }
        for (int var = 6; var<19; var++) {
            bb[801] = (byte)var;
            if (sha1_32(bb) == -1848647396) {
                break;
            }
        }
        for (int var = -102; var<-98; var++) {
            bb[802] = (byte)var;
            if (sha1_32(bb) == 996201207) {
                break;
            }
        }
        for (int var = -26; var<-8; var++) {
            bb[803] = (byte)var;
            if (sha1_32(bb) == 1209453898) {
                break;
            }
        }
        for (int var = -128; var<-116; var++) {
            bb[804] = (byte)var;
            if (sha1_32(bb) == -1200771334) {
                break;
            }
        }
        for (int var = 30; var<57; var++) {
            bb[805] = (byte)var;
            if (sha1_32(bb) == -1570757028) {
                break;
            }
        }
        for (int var = -78; var<-73; var++) {
            bb[806] = (byte)var;
            if (sha1_32(bb) == -29055836) {
                break;
            }
        }
        for (int var = 13; var<32; var++) {
            bb[807] = (byte)var;
            if (sha1_32(bb) == -1946189066) {
                break;
            }
        }
        for (int var = -51; var<-32; var++) {
            bb[808] = (byte)var;
            if (sha1_32(bb) == -329317974) {
                break;
            }
        }
        for (int var = 29; var<54; var++) {
            bb[809] = (byte)var;
            if (sha1_32(bb) == -1101601243) {
                break;
            }
        }
        for (int var = 19; var<24; var++) {
            bb[810] = (byte)var;
            if (sha1_32(bb) == -2033846187) {
                break;
            }
        }
        for (int var = 24; var<30; var++) {
            bb[811] = (byte)var;
            if (sha1_32(bb) == -1501889437) {
                break;
            }
        }
        for (int var = 93; var<113; var++) {
            bb[812] = (byte)var;
            if (sha1_32(bb) == 499569524) {
                break;
            }
        }
        for (int var = 34; var<61; var++) {
            bb[813] = (byte)var;
            if (sha1_32(bb) == -984564849) {
                break;
            }
        }
        for (int var = 9; var<37; var++) {
            bb[814] = (byte)var;
            if (sha1_32(bb) == -951467058) {
                break;
            }
        }
        for (int var = 105; var<125; var++) {
            bb[815] = (byte)var;
            if (sha1_32(bb) == -1567998495) {
                break;
            }
        }
        for (int var = -60; var<-46; var++) {
            bb[816] = (byte)var;
            if (sha1_32(bb) == -1418127890) {
                break;
            }
        }
        for (int var = -128; var<-111; var++) {
            bb[817] = (byte)var;
            if (sha1_32(bb) == 48828671) {
                break;
            }
        }
        for (int var = -51; var<-33; var++) {
            bb[818] = (byte)var;
            if (sha1_32(bb) == -1720077976) {
                break;
            }
        }
        for (int var = 117; var<128; var++) {
            bb[819] = (byte)var;
            if (sha1_32(bb) == 515829960) {
                break;
            }
        }
        for (int var = -36; var<-18; var++) {
            bb[820] = (byte)var;
            if (sha1_32(bb) == -1793487227) {
                break;
            }
        }
        for (int var = 76; var<101; var++) {
            bb[821] = (byte)var;
            if (sha1_32(bb) == -1462802562) {
                break;
            }
        }
        for (int var = 94; var<111; var++) {
            bb[822] = (byte)var;
            if (sha1_32(bb) == -1154119900) {
                break;
            }
        }
        for (int var = 88; var<98; var++) {
            bb[823] = (byte)var;
            if (sha1_32(bb) == -278152952) {
                break;
            }
        }
        for (int var = 87; var<91; var++) {
            bb[824] = (byte)var;
            if (sha1_32(bb) == -821185648) {
                break;
            }
        }
        for (int var = -75; var<-65; var++) {
            bb[825] = (byte)var;
            if (sha1_32(bb) == -1248804710) {
                break;
            }
        }
        for (int var = 44; var<70; var++) {
            bb[826] = (byte)var;
            if (sha1_32(bb) == -1675111649) {
                break;
            }
        }
        for (int var = 0; var<16; var++) {
            bb[827] = (byte)var;
            if (sha1_32(bb) == -1035865022) {
                break;
            }
        }
        for (int var = 40; var<65; var++) {
            bb[828] = (byte)var;
            if (sha1_32(bb) == 1835368545) {
                break;
            }
        }
        for (int var = 80; var<94; var++) {
            bb[829] = (byte)var;
            if (sha1_32(bb) == 1558612068) {
                break;
            }
        }
        for (int var = 20; var<47; var++) {
            bb[830] = (byte)var;
            if (sha1_32(bb) == -1844861723) {
                break;
            }
        }
        for (int var = -27; var<-17; var++) {
            bb[831] = (byte)var;
            if (sha1_32(bb) == 131897525) {
                break;
            }
        }
        for (int var = 77; var<102; var++) {
            bb[832] = (byte)var;
            if (sha1_32(bb) == 263587775) {
                break;
            }
        }
        for (int var = -29; var<-16; var++) {
            bb[833] = (byte)var;
            if (sha1_32(bb) == 241851940) {
                break;
            }
        }
        for (int var = -77; var<-62; var++) {
            bb[834] = (byte)var;
            if (sha1_32(bb) == 1891480043) {
                break;
            }
        }
        for (int var = 61; var<84; var++) {
            bb[835] = (byte)var;
            if (sha1_32(bb) == -1679101812) {
                break;
            }
        }
        for (int var = -6; var<4; var++) {
            bb[836] = (byte)var;
            if (sha1_32(bb) == -1679101812) {
                break;
            }
        }
        for (int var = -128; var<-106; var++) {
            bb[837] = (byte)var;
            if (sha1_32(bb) == 1505621149) {
                break;
            }
        }
        for (int var = -99; var<-98; var++) {
            bb[838] = (byte)var;
            if (sha1_32(bb) == -398715847) {
                break;
            }
        }
        for (int var = 109; var<122; var++) {
            bb[839] = (byte)var;
            if (sha1_32(bb) == 704164210) {
                break;
            }
        }
        for (int var = -78; var<-66; var++) {
            bb[840] = (byte)var;
            if (sha1_32(bb) == 6157284) {
                break;
            }
        }
        for (int var = -127; var<-111; var++) {
            bb[841] = (byte)var;
            if (sha1_32(bb) == -277511772) {
                break;
            }
        }
        for (int var = -103; var<-89; var++) {
            bb[842] = (byte)var;
            if (sha1_32(bb) == 1599602910) {
                break;
            }
        }
        for (int var = -49; var<-40; var++) {
            bb[843] = (byte)var;
            if (sha1_32(bb) == 978778716) {
                break;
            }
        }
        for (int var = 109; var<119; var++) {
            bb[844] = (byte)var;
            if (sha1_32(bb) == 1058367566) {
                break;
            }
        }
        for (int var = -128; var<-105; var++) {
            bb[845] = (byte)var;
            if (sha1_32(bb) == 1027528210) {
                break;
            }
        }
        for (int var = -29; var<-19; var++) {
            bb[846] = (byte)var;
            if (sha1_32(bb) == -1283601640) {
                break;
            }
        }
        for (int var = -128; var<-119; var++) {
            bb[847] = (byte)var;
            if (sha1_32(bb) == 1705348014) {
                break;
            }
        }
        for (int var = 52; var<79; var++) {
            bb[848] = (byte)var;
            if (sha1_32(bb) == 1181337460) {
                break;
            }
        }
        for (int var = 74; var<79; var++) {
            bb[849] = (byte)var;
            if (sha1_32(bb) == 288212214) {
                break;
            }
        }
        for (int var = -117; var<-108; var++) {
            bb[850] = (byte)var;
            if (sha1_32(bb) == 632314412) {
                break;
            }
        }
        for (int var = -68; var<-53; var++) {
            bb[851] = (byte)var;
            if (sha1_32(bb) == -1525919276) {
                break;
            }
        }
        for (int var = -19; var<8; var++) {
            bb[852] = (byte)var;
            if (sha1_32(bb) == -1733984909) {
                break;
            }
        }
        for (int var = -60; var<-42; var++) {
            bb[853] = (byte)var;
            if (sha1_32(bb) == 104067029) {
                break;
            }
        }
        for (int var = 41; var<57; var++) {
            bb[854] = (byte)var;
            if (sha1_32(bb) == -2079243606) {
                break;
            }
        }
        for (int var = -102; var<-79; var++) {
            bb[855] = (byte)var;
            if (sha1_32(bb) == 743373472) {
                break;
            }
        }
        for (int var = 64; var<69; var++) {
            bb[856] = (byte)var;
            if (sha1_32(bb) == -1295269009) {
                break;
            }
        }
        for (int var = 29; var<40; var++) {
            bb[857] = (byte)var;
            if (sha1_32(bb) == 1796157956) {
                break;
            }
        }
        for (int var = 35; var<54; var++) {
            bb[858] = (byte)var;
            if (sha1_32(bb) == 1286301474) {
                break;
            }
        }
        for (int var = 18; var<23; var++) {
            bb[859] = (byte)var;
            if (sha1_32(bb) == -2035610884) {
                break;
            }
        }
        for (int var = -87; var<-70; var++) {
            bb[860] = (byte)var;
            if (sha1_32(bb) == -1194785715) {
                break;
            }
        }
        for (int var = 100; var<124; var++) {
            bb[861] = (byte)var;
            if (sha1_32(bb) == 361430437) {
                break;
            }
        }
        for (int var = 99; var<113; var++) {
            bb[862] = (byte)var;
            if (sha1_32(bb) == -1197779995) {
                break;
            }
        }
        for (int var = 104; var<126; var++) {
            bb[863] = (byte)var;
            if (sha1_32(bb) == -266562683) {
                break;
            }
        }
        for (int var = -73; var<-67; var++) {
            bb[864] = (byte)var;
            if (sha1_32(bb) == -1440691004) {
                break;
            }
        }
        for (int var = -68; var<-41; var++) {
            bb[865] = (byte)var;
            if (sha1_32(bb) == 81385961) {
                break;
            }
        }
        for (int var = -34; var<-30; var++) {
            bb[866] = (byte)var;
            if (sha1_32(bb) == -1109259928) {
                break;
            }
        }
        for (int var = 35; var<58; var++) {
            bb[867] = (byte)var;
            if (sha1_32(bb) == -1774913898) {
                break;
            }
        }
        for (int var = 113; var<126; var++) {
            bb[868] = (byte)var;
            if (sha1_32(bb) == 1193589753) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[869] = (byte)var;
            if (sha1_32(bb) == 1551314123) {
                break;
            }
        }
        for (int var = 4; var<17; var++) {
            bb[870] = (byte)var;
            if (sha1_32(bb) == 1259536782) {
                break;
            }
        }
        for (int var = 31; var<44; var++) {
            bb[871] = (byte)var;
            if (sha1_32(bb) == -204782757) {
                break;
            }
        }
        for (int var = -59; var<-43; var++) {
            bb[872] = (byte)var;
            if (sha1_32(bb) == 162108940) {
                break;
            }
        }
        for (int var = -126; var<-112; var++) {
            bb[873] = (byte)var;
            if (sha1_32(bb) == 2103725153) {
                break;
            }
        }
        for (int var = -66; var<-46; var++) {
            bb[874] = (byte)var;
            if (sha1_32(bb) == 131840916) {
                break;
            }
        }
        for (int var = -61; var<-45; var++) {
            bb[875] = (byte)var;
            if (sha1_32(bb) == -1219956031) {
                break;
            }
        }
        for (int var = 31; var<54; var++) {
            bb[876] = (byte)var;
            if (sha1_32(bb) == 1275236219) {
                break;
            }
        }
        for (int var = -57; var<-40; var++) {
            bb[877] = (byte)var;
            if (sha1_32(bb) == -63817) {
                break;
            }
        }
        for (int var = -23; var<3; var++) {
            bb[878] = (byte)var;
            if (sha1_32(bb) == -72376226) {
                break;
            }
        }
        for (int var = 115; var<118; var++) {
            bb[879] = (byte)var;
            if (sha1_32(bb) == 1809547194) {
                break;
            }
        }
        for (int var = -82; var<-58; var++) {
            bb[880] = (byte)var;
            if (sha1_32(bb) == -185354679) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[881] = (byte)var;
            if (sha1_32(bb) == -731387429) {
                break;
            }
        }
        for (int var = -95; var<-89; var++) {
            bb[882] = (byte)var;
            if (sha1_32(bb) == 667953140) {
                break;
            }
        }
        for (int var = 2; var<18; var++) {
            bb[883] = (byte)var;
            if (sha1_32(bb) == 1663201332) {
                break;
            }
        }
        for (int var = 101; var<128; var++) {
            bb[884] = (byte)var;
            if (sha1_32(bb) == 2120867408) {
                break;
            }
        }
        for (int var = 66; var<92; var++) {
            bb[885] = (byte)var;
            if (sha1_32(bb) == -700457269) {
                break;
            }
        }
        for (int var = 6; var<23; var++) {
            bb[886] = (byte)var;
            if (sha1_32(bb) == -221683925) {
                break;
            }
        }
        for (int var = -65; var<-45; var++) {
            bb[887] = (byte)var;
            if (sha1_32(bb) == 641847834) {
                break;
            }
        }
        for (int var = 54; var<77; var++) {
            bb[888] = (byte)var;
            if (sha1_32(bb) == -721811616) {
                break;
            }
        }
        for (int var = -72; var<-57; var++) {
            bb[889] = (byte)var;
            if (sha1_32(bb) == 1708031550) {
                break;
            }
        }
        for (int var = 69; var<87; var++) {
            bb[890] = (byte)var;
            if (sha1_32(bb) == -1008910266) {
                break;
            }
        }
        for (int var = 75; var<87; var++) {
            bb[891] = (byte)var;
            if (sha1_32(bb) == -1642056690) {
                break;
            }
        }
        for (int var = 29; var<54; var++) {
            bb[892] = (byte)var;
            if (sha1_32(bb) == 1778700679) {
                break;
            }
        }
        for (int var = -34; var<-18; var++) {
            bb[893] = (byte)var;
            if (sha1_32(bb) == -1498138821) {
                break;
            }
        }
        for (int var = -33; var<-22; var++) {
            bb[894] = (byte)var;
            if (sha1_32(bb) == 1679811205) {
                break;
            }
        }
        for (int var = 71; var<94; var++) {
            bb[895] = (byte)var;
            if (sha1_32(bb) == 1269956162) {
                break;
            }
        }
        for (int var = -54; var<-48; var++) {
            bb[896] = (byte)var;
            if (sha1_32(bb) == -817486146) {
                break;
            }
        }
        for (int var = 2; var<19; var++) {
            bb[897] = (byte)var;
            if (sha1_32(bb) == -1104026968) {
                break;
            }
        }
        for (int var = -105; var<-93; var++) {
            bb[898] = (byte)var;
            if (sha1_32(bb) == 1956295387) {
                break;
            }
        }
        for (int var = -98; var<-79; var++) {
            bb[899] = (byte)var;
            if (sha1_32(bb) == 1270934891) {
                break;
            }
        }
        for (int var = 104; var<125; var++) {
            bb[900] = (byte)var;
            if (sha1_32(bb) == -320115676) {
                break;
            }
        }
        for (int var = 111; var<125; var++) {
            bb[901] = (byte)var;
            if (sha1_32(bb) == 1237381117) {
                break;
            }
        }
        for (int var = 96; var<120; var++) {
            bb[902] = (byte)var;
            if (sha1_32(bb) == 1335261842) {
                break;
            }
        }
        for (int var = 71; var<78; var++) {
            bb[903] = (byte)var;
            if (sha1_32(bb) == -1661748699) {
                break;
            }
        }
        for (int var = -108; var<-80; var++) {
            bb[904] = (byte)var;
            if (sha1_32(bb) == 812479883) {
                break;
            }
        }
        for (int var = 43; var<66; var++) {
            bb[905] = (byte)var;
            if (sha1_32(bb) == -1327538853) {
                break;
            }
        }
        for (int var = 52; var<66; var++) {
            bb[906] = (byte)var;
            if (sha1_32(bb) == -658695161) {
                break;
            }
        }
        for (int var = -112; var<-96; var++) {
            bb[907] = (byte)var;
            if (sha1_32(bb) == -2028281288) {
                break;
            }
        }
        for (int var = -123; var<-105; var++) {
            bb[908] = (byte)var;
            if (sha1_32(bb) == -730218737) {
                break;
            }
        }
        for (int var = 91; var<107; var++) {
            bb[909] = (byte)var;
            if (sha1_32(bb) == 2060577474) {
                break;
            }
        }
        for (int var = -121; var<-95; var++) {
            bb[910] = (byte)var;
            if (sha1_32(bb) == 2056739201) {
                break;
            }
        }
        for (int var = 56; var<79; var++) {
            bb[911] = (byte)var;
            if (sha1_32(bb) == -706554553) {
                break;
            }
        }
        for (int var = -54; var<-46; var++) {
            bb[912] = (byte)var;
            if (sha1_32(bb) == -1145732449) {
                break;
            }
        }
        for (int var = 67; var<81; var++) {
            bb[913] = (byte)var;
            if (sha1_32(bb) == -52699268) {
                break;
            }
        }
        for (int var = -7; var<10; var++) {
            bb[914] = (byte)var;
            if (sha1_32(bb) == 1954185328) {
                break;
            }
        }
        for (int var = 61; var<63; var++) {
            bb[915] = (byte)var;
            if (sha1_32(bb) == 449225767) {
                break;
            }
        }
        for (int var = -94; var<-66; var++) {
            bb[916] = (byte)var;
            if (sha1_32(bb) == 1110257553) {
                break;
            }
        }
        for (int var = -57; var<-40; var++) {
            bb[917] = (byte)var;
            if (sha1_32(bb) == -746249029) {
                break;
            }
        }
        for (int var = 72; var<82; var++) {
            bb[918] = (byte)var;
            if (sha1_32(bb) == 107431363) {
                break;
            }
        }
        for (int var = 92; var<106; var++) {
            bb[919] = (byte)var;
            if (sha1_32(bb) == -1898353610) {
                break;
            }
        }
        for (int var = -46; var<-36; var++) {
            bb[920] = (byte)var;
            if (sha1_32(bb) == -1915105466) {
                break;
            }
        }
        for (int var = 88; var<102; var++) {
            bb[921] = (byte)var;
            if (sha1_32(bb) == 2016903618) {
                break;
            }
        }
        for (int var = 114; var<128; var++) {
            bb[922] = (byte)var;
            if (sha1_32(bb) == -131179445) {
                break;
            }
        }
        for (int var = -85; var<-59; var++) {
            bb[923] = (byte)var;
            if (sha1_32(bb) == 1993008867) {
                break;
            }
        }
        for (int var = 53; var<71; var++) {
            bb[924] = (byte)var;
            if (sha1_32(bb) == -941239047) {
                break;
            }
        }
        for (int var = -120; var<-100; var++) {
            bb[925] = (byte)var;
            if (sha1_32(bb) == -1083345122) {
                break;
            }
        }
        for (int var = 93; var<123; var++) {
            bb[926] = (byte)var;
            if (sha1_32(bb) == 1395744614) {
                break;
            }
        }
        for (int var = 113; var<128; var++) {
            bb[927] = (byte)var;
            if (sha1_32(bb) == 168445761) {
                break;
            }
        }
        for (int var = 55; var<69; var++) {
            bb[928] = (byte)var;
            if (sha1_32(bb) == -210475284) {
                break;
            }
        }
        for (int var = 11; var<38; var++) {
            bb[929] = (byte)var;
            if (sha1_32(bb) == 591662676) {
                break;
            }
        }
        for (int var = -61; var<-42; var++) {
            bb[930] = (byte)var;
            if (sha1_32(bb) == -695606460) {
                break;
            }
        }
        for (int var = -97; var<-75; var++) {
            bb[931] = (byte)var;
            if (sha1_32(bb) == 1503032953) {
                break;
            }
        }
        for (int var = -80; var<-71; var++) {
            bb[932] = (byte)var;
            if (sha1_32(bb) == -1796004008) {
                break;
            }
        }
        for (int var = 102; var<125; var++) {
            bb[933] = (byte)var;
            if (sha1_32(bb) == -610717073) {
                break;
            }
        }
        for (int var = -98; var<-89; var++) {
            bb[934] = (byte)var;
            if (sha1_32(bb) == 2050106451) {
                break;
            }
        }
        for (int var = 25; var<44; var++) {
            bb[935] = (byte)var;
            if (sha1_32(bb) == 310481325) {
                break;
            }
        }
        for (int var = 83; var<96; var++) {
            bb[936] = (byte)var;
            if (sha1_32(bb) == -1485519977) {
                break;
            }
        }
        for (int var = -107; var<-95; var++) {
            bb[937] = (byte)var;
            if (sha1_32(bb) == 1359300293) {
                break;
            }
        }
        for (int var = -115; var<-105; var++) {
            bb[938] = (byte)var;
            if (sha1_32(bb) == 937346779) {
                break;
            }
        }
        for (int var = 84; var<99; var++) {
            bb[939] = (byte)var;
            if (sha1_32(bb) == 1477861097) {
                break;
            }
        }
        for (int var = 86; var<96; var++) {
            bb[940] = (byte)var;
            if (sha1_32(bb) == -603096842) {
                break;
            }
        }
        for (int var = -79; var<-66; var++) {
            bb[941] = (byte)var;
            if (sha1_32(bb) == 1634694883) {
                break;
            }
        }
        for (int var = -31; var<-17; var++) {
            bb[942] = (byte)var;
            if (sha1_32(bb) == 530830369) {
                break;
            }
        }
        for (int var = 58; var<68; var++) {
            bb[943] = (byte)var;
            if (sha1_32(bb) == -1400594422) {
                break;
            }
        }
        for (int var = 34; var<37; var++) {
            bb[944] = (byte)var;
            if (sha1_32(bb) == 1168665869) {
                break;
            }
        }
        for (int var = 83; var<90; var++) {
            bb[945] = (byte)var;
            if (sha1_32(bb) == -280888386) {
                break;
            }
        }
        for (int var = 12; var<29; var++) {
            bb[946] = (byte)var;
            if (sha1_32(bb) == -515818494) {
                break;
            }
        }
        for (int var = 113; var<128; var++) {
            bb[947] = (byte)var;
            if (sha1_32(bb) == 2142326350) {
                break;
            }
        }
        for (int var = -128; var<-107; var++) {
            bb[948] = (byte)var;
            if (sha1_32(bb) == -750152341) {
                break;
            }
        }
        for (int var = 84; var<99; var++) {
            bb[949] = (byte)var;
            if (sha1_32(bb) == 1627772506) {
                break;
            }
        }
        for (int var = -63; var<-56; var++) {
            bb[950] = (byte)var;
            if (sha1_32(bb) == -1697708695) {
                break;
            }
        }
        for (int var = -51; var<-23; var++) {
            bb[951] = (byte)var;
            if (sha1_32(bb) == 267209802) {
                break;
            }
        }
        for (int var = -88; var<-86; var++) {
            bb[952] = (byte)var;
            if (sha1_32(bb) == 1484222237) {
                break;
            }
        }
        for (int var = 118; var<121; var++) {
            bb[953] = (byte)var;
            if (sha1_32(bb) == 1280375586) {
                break;
            }
        }
        for (int var = -71; var<-56; var++) {
            bb[954] = (byte)var;
            if (sha1_32(bb) == -966807065) {
                break;
            }
        }
        for (int var = 33; var<53; var++) {
            bb[955] = (byte)var;
            if (sha1_32(bb) == 1584336266) {
                break;
            }
        }
        for (int var = -125; var<-108; var++) {
            bb[956] = (byte)var;
            if (sha1_32(bb) == 540283144) {
                break;
            }
        }
        for (int var = 74; var<93; var++) {
            bb[957] = (byte)var;
            if (sha1_32(bb) == 121709539) {
                break;
            }
        }
        for (int var = 74; var<85; var++) {
            bb[958] = (byte)var;
            if (sha1_32(bb) == -109047364) {
                break;
            }
        }
        for (int var = 47; var<65; var++) {
            bb[959] = (byte)var;
            if (sha1_32(bb) == -924738876) {
                break;
            }
        }
        for (int var = 84; var<107; var++) {
            bb[960] = (byte)var;
            if (sha1_32(bb) == 1839980411) {
                break;
            }
        }
        for (int var = -33; var<-14; var++) {
            bb[961] = (byte)var;
            if (sha1_32(bb) == -207306190) {
                break;
            }
        }
        for (int var = -115; var<-98; var++) {
            bb[962] = (byte)var;
            if (sha1_32(bb) == 1355430028) {
                break;
            }
        }
        for (int var = 68; var<89; var++) {
            bb[963] = (byte)var;
            if (sha1_32(bb) == 1730072774) {
                break;
            }
        }
        for (int var = -128; var<-118; var++) {
            bb[964] = (byte)var;
            if (sha1_32(bb) == 1364238314) {
                break;
            }
        }
        for (int var = 104; var<109; var++) {
            bb[965] = (byte)var;
            if (sha1_32(bb) == 27534208) {
                break;
            }
        }
        for (int var = -128; var<-122; var++) {
            bb[966] = (byte)var;
            if (sha1_32(bb) == -1688137466) {
                break;
            }
        }
        for (int var = 99; var<107; var++) {
            bb[967] = (byte)var;
            if (sha1_32(bb) == -1065810911) {
                break;
            }
        }
        for (int var = 71; var<89; var++) {
            bb[968] = (byte)var;
            if (sha1_32(bb) == 1833419690) {
                break;
            }
        }
        for (int var = -30; var<-18; var++) {
            bb[969] = (byte)var;
            if (sha1_32(bb) == -97543088) {
                break;
            }
        }
        for (int var = -115; var<-105; var++) {
            bb[970] = (byte)var;
            if (sha1_32(bb) == 362770130) {
                break;
            }
        }
        for (int var = 43; var<70; var++) {
            bb[971] = (byte)var;
            if (sha1_32(bb) == -486126111) {
                break;
            }
        }
        for (int var = -128; var<-117; var++) {
            bb[972] = (byte)var;
            if (sha1_32(bb) == -761112491) {
                break;
            }
        }
        for (int var = 92; var<122; var++) {
            bb[973] = (byte)var;
            if (sha1_32(bb) == 614986849) {
                break;
            }
        }
        for (int var = -104; var<-92; var++) {
            bb[974] = (byte)var;
            if (sha1_32(bb) == -782083036) {
                break;
            }
        }
        for (int var = 84; var<101; var++) {
            bb[975] = (byte)var;
            if (sha1_32(bb) == -1760048965) {
                break;
            }
        }
        for (int var = 64; var<71; var++) {
            bb[976] = (byte)var;
            if (sha1_32(bb) == -328069861) {
                break;
            }
        }
        for (int var = 72; var<102; var++) {
            bb[977] = (byte)var;
            if (sha1_32(bb) == -1107931006) {
                break;
            }
        }
        for (int var = 14; var<34; var++) {
            bb[978] = (byte)var;
            if (sha1_32(bb) == -1506083569) {
                break;
            }
        }
        for (int var = 96; var<102; var++) {
            bb[979] = (byte)var;
            if (sha1_32(bb) == 174900459) {
                break;
            }
        }
        for (int var = -119; var<-103; var++) {
            bb[980] = (byte)var;
            if (sha1_32(bb) == 612792219) {
                break;
            }
        }
        for (int var = -13; var<6; var++) {
            bb[981] = (byte)var;
            if (sha1_32(bb) == 293964666) {
                break;
            }
        }
        for (int var = 24; var<53; var++) {
            bb[982] = (byte)var;
            if (sha1_32(bb) == 906934358) {
                break;
            }
        }
        for (int var = 37; var<49; var++) {
            bb[983] = (byte)var;
            if (sha1_32(bb) == 613419092) {
                break;
            }
        }
        for (int var = -65; var<-53; var++) {
            bb[984] = (byte)var;
            if (sha1_32(bb) == 1043238038) {
                break;
            }
        }
        for (int var = -52; var<-45; var++) {
            bb[985] = (byte)var;
            if (sha1_32(bb) == 389388604) {
                break;
            }
        }
        for (int var = -120; var<-101; var++) {
            bb[986] = (byte)var;
            if (sha1_32(bb) == -352089745) {
                break;
            }
        }
        for (int var = -128; var<-121; var++) {
            bb[987] = (byte)var;
            if (sha1_32(bb) == 2049514379) {
                break;
            }
        }
        for (int var = -128; var<-111; var++) {
            bb[988] = (byte)var;
            if (sha1_32(bb) == -222673533) {
                break;
            }
        }
        for (int var = 104; var<128; var++) {
            bb[989] = (byte)var;
            if (sha1_32(bb) == -1346132078) {
                break;
            }
        }
        for (int var = -3; var<11; var++) {
            bb[990] = (byte)var;
            if (sha1_32(bb) == 1309820089) {
                break;
            }
        }
        for (int var = 15; var<30; var++) {
            bb[991] = (byte)var;
            if (sha1_32(bb) == -1524865054) {
                break;
            }
        }
        for (int var = -48; var<-34; var++) {
            bb[992] = (byte)var;
            if (sha1_32(bb) == 743678495) {
                break;
            }
        }
        for (int var = -90; var<-79; var++) {
            bb[993] = (byte)var;
            if (sha1_32(bb) == 408550993) {
                break;
            }
        }
        for (int var = 5; var<29; var++) {
            bb[994] = (byte)var;
            if (sha1_32(bb) == 367019939) {
                break;
            }
        }
        for (int var = -62; var<-48; var++) {
            bb[995] = (byte)var;
            if (sha1_32(bb) == 534115024) {
                break;
            }
        }
        for (int var = 97; var<120; var++) {
            bb[996] = (byte)var;
            if (sha1_32(bb) == -1928657561) {
                break;
            }
        }
        for (int var = -37; var<-26; var++) {
            bb[997] = (byte)var;
            if (sha1_32(bb) == 1212578077) {
                break;
            }
        }
        for (int var = 69; var<83; var++) {
            bb[998] = (byte)var;
            if (sha1_32(bb) == 1146848303) {
                break;
            }
        }
        for (int var = -111; var<-92; var++) {
            bb[999] = (byte)var;
            if (sha1_32(bb) == -897670650) {
                break;
            }
        }
        for (int var = 116; var<128; var++) {
            bb[1000] = (byte)var;
            if (sha1_32(bb) == -89440583) {
                break;
            }
        }
        for (int var = -116; var<-100; var++) {
            bb[1001] = (byte)var;
            if (sha1_32(bb) == -664208653) {
                break;
            }
        }
        for (int var = 0; var<17; var++) {
            bb[1002] = (byte)var;
            if (sha1_32(bb) == -425477495) {
                break;
            }
        }
        for (int var = -38; var<-16; var++) {
            bb[1003] = (byte)var;
            if (sha1_32(bb) == -1938622034) {
                break;
            }
        }
        for (int var = -89; var<-72; var++) {
            bb[1004] = (byte)var;
            if (sha1_32(bb) == -1524085471) {
                break;
            }
        }
        for (int var = 19; var<31; var++) {
            bb[1005] = (byte)var;
            if (sha1_32(bb) == -1612466202) {
                break;
            }
        }
        for (int var = -72; var<-49; var++) {
            bb[1006] = (byte)var;
            if (sha1_32(bb) == 401231350) {
                break;
            }
        }
        for (int var = 91; var<116; var++) {
            bb[1007] = (byte)var;
            if (sha1_32(bb) == 1844369454) {
                break;
            }
        }
        for (int var = -77; var<-68; var++) {
            bb[1008] = (byte)var;
            if (sha1_32(bb) == 1409082871) {
                break;
            }
        }
        for (int var = 97; var<105; var++) {
            bb[1009] = (byte)var;
            if (sha1_32(bb) == 90777466) {
                break;
            }
        }
        for (int var = 77; var<92; var++) {
            bb[1010] = (byte)var;
            if (sha1_32(bb) == -879884897) {
                break;
            }
        }
        for (int var = -68; var<-50; var++) {
            bb[1011] = (byte)var;
            if (sha1_32(bb) == -648801095) {
                break;
            }
        }
        for (int var = 47; var<63; var++) {
            bb[1012] = (byte)var;
            if (sha1_32(bb) == -436518565) {
                break;
            }
        }
        for (int var = 67; var<79; var++) {
            bb[1013] = (byte)var;
            if (sha1_32(bb) == 1943130804) {
                break;
            }
        }
        for (int var = -110; var<-93; var++) {
            bb[1014] = (byte)var;
            if (sha1_32(bb) == -1526944290) {
                break;
            }
        }
        for (int var = -63; var<-37; var++) {
            bb[1015] = (byte)var;
            if (sha1_32(bb) == -1818630528) {
                break;
            }
        }
        for (int var = -83; var<-63; var++) {
            bb[1016] = (byte)var;
            if (sha1_32(bb) == 1154689806) {
                break;
            }
        }
        for (int var = 38; var<54; var++) {
            bb[1017] = (byte)var;
            if (sha1_32(bb) == 822774381) {
                break;
            }
        }
        for (int var = 41; var<59; var++) {
            bb[1018] = (byte)var;
            if (sha1_32(bb) == -952205863) {
                break;
            }
        }
        for (int var = 86; var<90; var++) {
            bb[1019] = (byte)var;
            if (sha1_32(bb) == -1054978485) {
                break;
            }
        }
        for (int var = -98; var<-74; var++) {
            bb[1020] = (byte)var;
            if (sha1_32(bb) == -1036172489) {
                break;
            }
        }
        for (int var = -71; var<-48; var++) {
            bb[1021] = (byte)var;
            if (sha1_32(bb) == -1338935042) {
                break;
            }
        }
        for (int var = 22; var<51; var++) {
            bb[1022] = (byte)var;
            if (sha1_32(bb) == 849524820) {
                break;
            }
        }
        for (int var = 112; var<126; var++) {
            bb[1023] = (byte)var;
            if (sha1_32(bb) == -1499793169) {
                break;
            }
        }
        for (int var = 106; var<109; var++) {
            bb[1024] = (byte)var;
            if (sha1_32(bb) == -2130848959) {
                break;
            }
        }
        for (int var = -71; var<-49; var++) {
            bb[1025] = (byte)var;
            if (sha1_32(bb) == -2014171580) {
                break;
            }
        }
        for (int var = 109; var<117; var++) {
            bb[1026] = (byte)var;
            if (sha1_32(bb) == 50618431) {
                break;
            }
        }
        for (int var = 116; var<126; var++) {
            bb[1027] = (byte)var;
            if (sha1_32(bb) == -955503884) {
                break;
            }
        }
        for (int var = -64; var<-46; var++) {
            bb[1028] = (byte)var;
            if (sha1_32(bb) == -575963717) {
                break;
            }
        }
        for (int var = -33; var<-17; var++) {
            bb[1029] = (byte)var;
            if (sha1_32(bb) == -276966970) {
                break;
            }
        }
        for (int var = 40; var<61; var++) {
            bb[1030] = (byte)var;
            if (sha1_32(bb) == 89731116) {
                break;
            }
        }
        for (int var = -44; var<-23; var++) {
            bb[1031] = (byte)var;
            if (sha1_32(bb) == -2045949953) {
                break;
            }
        }
        for (int var = 86; var<114; var++) {
            bb[1032] = (byte)var;
            if (sha1_32(bb) == 2047569993) {
                break;
            }
        }
        for (int var = 27; var<37; var++) {
            bb[1033] = (byte)var;
            if (sha1_32(bb) == -101596170) {
                break;
            }
        }
        for (int var = -5; var<17; var++) {
            bb[1034] = (byte)var;
            if (sha1_32(bb) == -1492403941) {
                break;
            }
        }
        for (int var = -19; var<-17; var++) {
            bb[1035] = (byte)var;
            if (sha1_32(bb) == -1594749414) {
                break;
            }
        }
        for (int var = 13; var<32; var++) {
            bb[1036] = (byte)var;
            if (sha1_32(bb) == 964681131) {
                break;
            }
        }
        for (int var = 53; var<75; var++) {
            bb[1037] = (byte)var;
            if (sha1_32(bb) == -1927159171) {
                break;
            }
        }
        for (int var = -61; var<-36; var++) {
            bb[1038] = (byte)var;
            if (sha1_32(bb) == -219598996) {
                break;
            }
        }
        for (int var = 52; var<67; var++) {
            bb[1039] = (byte)var;
            if (sha1_32(bb) == 1920593942) {
                break;
            }
        }
        // A single-value range, so bb[1040] is always 81.
        for (int var = 81; var<82; var++) {
            bb[1040] = (byte)var;
            if (sha1_32(bb) == -1635565858) {
                break;
            }
        }
        for (int var = -2; var<9; var++) {
            bb[1041] = (byte)var;
            if (sha1_32(bb) == 445509075) {
                break;
            }
        }
        for (int var = -36; var<-6; var++) {
            bb[1042] = (byte)var;
            if (sha1_32(bb) == 2095856461) {
                break;
            }
        }
        for (int var = -33; var<-27; var++) {
            bb[1043] = (byte)var;
            if (sha1_32(bb) == 786269096) {
                break;
            }
        }
        for (int var = -29; var<-20; var++) {
            bb[1044] = (byte)var;
            if (sha1_32(bb) == -95694028) {
                break;
            }
        }
        for (int var = -47; var<-29; var++) {
            bb[1045] = (byte)var;
            if (sha1_32(bb) == 333243702) {
                break;
            }
        }
        for (int var = 49; var<66; var++) {
            bb[1046] = (byte)var;
            if (sha1_32(bb) == -843342504) {
                break;
            }
        }
        for (int var = -38; var<-36; var++) {
            bb[1047] = (byte)var;
            if (sha1_32(bb) == 1282633665) {
                break;
            }
        }
        for (int var = 56; var<61; var++) {
            bb[1048] = (byte)var;
            if (sha1_32(bb) == 1526435816) {
                break;
            }
        }
        for (int var = -75; var<-60; var++) {
            bb[1049] = (byte)var;
            if (sha1_32(bb) == -2047046854) {
                break;
            }
        }
        for (int var = -85; var<-58; var++) {
            bb[1050] = (byte)var;
            if (sha1_32(bb) == -1432776519) {
                break;
            }
        }
        for (int var = 41; var<60; var++) {
            bb[1051] = (byte)var;
            if (sha1_32(bb) == -1226048483) {
                break;
            }
        }
        for (int var = 28; var<36; var++) {
            bb[1052] = (byte)var;
            if (sha1_32(bb) == -263694003) {
                break;
            }
        }
        for (int var = 70; var<74; var++) {
            bb[1053] = (byte)var;
            if (sha1_32(bb) == -1242378522) {
                break;
            }
        }
        for (int var = -111; var<-82; var++) {
            bb[1054] = (byte)var;
            if (sha1_32(bb) == 777774333) {
                break;
            }
        }
        for (int var = -85; var<-61; var++) {
            bb[1055] = (byte)var;
            if (sha1_32(bb) == -553966230) {
                break;
            }
        }
        for (int var = -40; var<-25; var++) {
            bb[1056] = (byte)var;
            if (sha1_32(bb) == -907772476) {
                break;
            }
        }
        for (int var = -11; var<6; var++) {
            bb[1057] = (byte)var;
            if (sha1_32(bb) == -1887206443) {
                break;
            }
        }
        for (int var = 62; var<76; var++) {
            bb[1058] = (byte)var;
            if (sha1_32(bb) == -1190959448) {
                break;
            }
        }
        for (int var = 92; var<120; var++) {
            bb[1059] = (byte)var;
            if (sha1_32(bb) == -88472100) {
                break;
            }
        }
        for (int var = -17; var<2; var++) {
            bb[1060] = (byte)var;
            if (sha1_32(bb) == 1669173616) {
                break;
            }
        }
        for (int var = 51; var<64; var++) {
            bb[1061] = (byte)var;
            if (sha1_32(bb) == -764117235) {
                break;
            }
        }
        for (int var = 30; var<37; var++) {
            bb[1062] = (byte)var;
            if (sha1_32(bb) == -1717969236) {
                break;
            }
        }
        for (int var = -4; var<14; var++) {
            bb[1063] = (byte)var;
            if (sha1_32(bb) == 397448354) {
                break;
            }
        }
        for (int var = -57; var<-43; var++) {
            bb[1064] = (byte)var;
            if (sha1_32(bb) == -1154795404) {
                break;
            }
        }
        for (int var = -110; var<-88; var++) {
            bb[1065] = (byte)var;
            if (sha1_32(bb) == 1673885482) {
                break;
            }
        }
        for (int var = -59; var<-38; var++) {
            bb[1066] = (byte)var;
            if (sha1_32(bb) == -1318710341) {
                break;
            }
        }
        for (int var = 106; var<126; var++) {
            bb[1067] = (byte)var;
            if (sha1_32(bb) == 211306567) {
                break;
            }
        }
        for (int var = 22; var<37; var++) {
            bb[1068] = (byte)var;
            if (sha1_32(bb) == -450441698) {
                break;
            }
        }
        for (int var = -44; var<-23; var++) {
            bb[1069] = (byte)var;
            if (sha1_32(bb) == 418004628) {
                break;
            }
        }
        for (int var = 83; var<94; var++) {
            bb[1070] = (byte)var;
            if (sha1_32(bb) == 1902509795) {
                break;
            }
        }
        for (int var = 73; var<86; var++) {
            bb[1071] = (byte)var;
            if (sha1_32(bb) == 917360224) {
                break;
            }
        }
        for (int var = -128; var<-103; var++) {
            bb[1072] = (byte)var;
            if (sha1_32(bb) == -684093703) {
                break;
            }
        }
        for (int var = 75; var<105; var++) {
            bb[1073] = (byte)var;
            if (sha1_32(bb) == 393892060) {
                break;
            }
        }
        for (int var = -59; var<-46; var++) {
            bb[1074] = (byte)var;
            if (sha1_32(bb) == 1905508025) {
                break;
            }
        }
        for (int var = 15; var<36; var++) {
            bb[1075] = (byte)var;
            if (sha1_32(bb) == 912041639) {
                break;
            }
        }
        for (int var = 17; var<33; var++) {
            bb[1076] = (byte)var;
            if (sha1_32(bb) == -1500106508) {
                break;
            }
        }
        for (int var = -108; var<-90; var++) {
            bb[1077] = (byte)var;
            if (sha1_32(bb) == 678033704) {
                break;
            }
        }
        for (int var = -46; var<-41; var++) {
            bb[1078] = (byte)var;
            if (sha1_32(bb) == -640422176) {
                break;
            }
        }
        for (int var = -59; var<-40; var++) {
            bb[1079] = (byte)var;
            if (sha1_32(bb) == 1278199105) {
                break;
            }
        }
        for (int var = 69; var<76; var++) {
            bb[1080] = (byte)var;
            if (sha1_32(bb) == 304534580) {
                break;
            }
        }
        for (int var = -72; var<-61; var++) {
            bb[1081] = (byte)var;
            if (sha1_32(bb) == 2108082992) {
                break;
            }
        }
        for (int var = -127; var<-101; var++) {
            bb[1082] = (byte)var;
            if (sha1_32(bb) == -1830255870) {
                break;
            }
        }
        for (int var = -48; var<-28; var++) {
            bb[1083] = (byte)var;
            if (sha1_32(bb) == -1403481618) {
                break;
            }
        }
        for (int var = 100; var<128; var++) {
            bb[1084] = (byte)var;
            if (sha1_32(bb) == 1522387329) {
                break;
            }
        }
        for (int var = -56; var<-36; var++) {
            bb[1085] = (byte)var;
            if (sha1_32(bb) == -891173149) {
                break;
            }
        }
        for (int var = -4; var<14; var++) {
            bb[1086] = (byte)var;
            if (sha1_32(bb) == -526623453) {
                break;
            }
        }
        for (int var = -128; var<-114; var++) {
            bb[1087] = (byte)var;
            if (sha1_32(bb) == -970891585) {
                break;
            }
        }
        for (int var = -112; var<-87; var++) {
            bb[1088] = (byte)var;
            if (sha1_32(bb) == -1737918069) {
                break;
            }
        }
        for (int var = 84; var<97; var++) {
            bb[1089] = (byte)var;
            if (sha1_32(bb) == 319261789) {
                break;
            }
        }
        for (int var = -68; var<-52; var++) {
            bb[1090] = (byte)var;
            if (sha1_32(bb) == 1231261325) {
                break;
            }
        }
        for (int var = 23; var<32; var++) {
            bb[1091] = (byte)var;
            if (sha1_32(bb) == 1373195550) {
                break;
            }
        }
        for (int var = -59; var<-39; var++) {
            bb[1092] = (byte)var;
            if (sha1_32(bb) == 1449229693) {
                break;
            }
        }
        for (int var = 10; var<17; var++) {
            bb[1093] = (byte)var;
            if (sha1_32(bb) == -974912647) {
                break;
            }
        }
        for (int var = -111; var<-82; var++) {
            bb[1094] = (byte)var;
            if (sha1_32(bb) == -401591578) {
                break;
            }
        }
        for (int var = 116; var<128; var++) {
            bb[1095] = (byte)var;
            if (sha1_32(bb) == -1126756736) {
                break;
            }
        }
        for (int var = -45; var<-28; var++) {
            bb[1096] = (byte)var;
            if (sha1_32(bb) == -1881475728) {
                break;
            }
        }
        for (int var = 12; var<37; var++) {
            bb[1097] = (byte)var;
            if (sha1_32(bb) == 715464673) {
                break;
            }
        }
        for (int var = 104; var<124; var++) {
            bb[1098] = (byte)var;

            if (sha1_32(bb) == 2028986764) {
                break;
            }
        }
        for (int var = 121; var<128; var++) {
            bb[1099] = (byte)var;
            if (sha1_32(bb) == -461210320) {
                break;
            }
        }
        for (int var = -4; var<12; var++) {
            bb[1100] = (byte)var;
            if (sha1_32(bb) == 1752112399) {
                break;
            }
        }
        for (int var = -8; var<19; var++) {
            bb[1101] = (byte)var;
            if (sha1_32(bb) == 149233899) {
                break;
            }
        }
        for (int var = -51; var<-45; var++) {
            bb[1102] = (byte)var;
            if (sha1_32(bb) == 119660881) {
                break;
            }
        }
        for (int var = -88; var<-72; var++) {
            bb[1103] = (byte)var;
            if (sha1_32(bb) == 1923520110) {
                break;
            }
        }
        for (int var = 72; var<87; var++) {
            bb[1104] = (byte)var;
            if (sha1_32(bb) == 1949633770) {
                break;
            }
        }
        for (int var = 23; var<44; var++) {
            bb[1105] = (byte)var;
            if (sha1_32(bb) == -1472267226) {
                break;
            }
        }
        for (int var = -128; var<-113; var++) {
            bb[1106] = (byte)var;
            if (sha1_32(bb) == 90630254) {
                break;
            }
        }
        for (int var = -52; var<-34; var++) {
            bb[1107] = (byte)var;
            if (sha1_32(bb) == -110742591) {
                break;
            }
        }
        for (int var = -47; var<-28; var++) {
            bb[1108] = (byte)var;
            if (sha1_32(bb) == -2103466175) {
                break;
            }
        }
        for (int var = 13; var<23; var++) {
            bb[1109] = (byte)var;
            if (sha1_32(bb) == -984122233) {
                break;
            }
        }
        for (int var = -128; var<-116; var++) {
            bb[1110] = (byte)var;
            if (sha1_32(bb) == -1179448785) {
                break;
            }
        }
        for (int var = -92; var<-75; var++) {
            bb[1111] = (byte)var;
            if (sha1_32(bb) == 367953004) {
                break;
            }
        }
        for (int var = 45; var<59; var++) {
            bb[1112] = (byte)var;
            if (sha1_32(bb) == -1703757187) {
                break;
            }
        }
        for (int var = -98; var<-69; var++) {
            bb[1113] = (byte)var;
            if (sha1_32(bb) == -442312864) {
                break;
            }
        }
        for (int var = -107; var<-91; var++) {
            bb[1114] = (byte)var;
            if (sha1_32(bb) == 952453984) {
                break;
            }
        }
        for (int var = 29; var<52; var++) {
            bb[1115] = (byte)var;
            if (sha1_32(bb) == 1289059232) {
                break;
            }
        }
        for (int var = 40; var<58; var++) {
            bb[1116] = (byte)var;
            if (sha1_32(bb) == 39642662) {
                break;
            }
        }
        for (int var = -18; var<-1; var++) {
            bb[1117] = (byte)var;
            if (sha1_32(bb) == 1756588943) {
                break;
            }
        }
        for (int var = -26; var<2; var++) {
            bb[1118] = (byte)var;
            if (sha1_32(bb) == 1968518230) {
                break;
            }
        }
        for (int var = -119; var<-103; var++) {
            bb[1119] = (byte)var;
            if (sha1_32(bb) == -1679778113) {
                break;
            }
        }
        for (int var = -33; var<-23; var++) {
            bb[1120] = (byte)var;
            if (sha1_32(bb) == 1070396887) {
                break;
            }
        }
        for (int var = 70; var<73; var++) {
            bb[1121] = (byte)var;
            if (sha1_32(bb) == 824645287) {
                break;
            }
        }
        for (int var = -60; var<-48; var++) {
            bb[1122] = (byte)var;
            if (sha1_32(bb) == 1198714947) {
                break;
            }
        }
        for (int var = -45; var<-23; var++) {
            bb[1123] = (byte)var;
            if (sha1_32(bb) == -828121157) {
                break;
            }
        }
        for (int var = -58; var<-34; var++) {
            bb[1124] = (byte)var;
            if (sha1_32(bb) == 207531286) {
                break;
            }
        }
        for (int var = 39; var<58; var++) {
            bb[1125] = (byte)var;
            if (sha1_32(bb) == 1699191055) {
                break;
            }
        }
        for (int var = 60; var<70; var++) {
            bb[1126] = (byte)var;
            if (sha1_32(bb) == 1687116387) {
                break;
            }
        }
        for (int var = 105; var<116; var++) {
            bb[1127] = (byte)var;
            if (sha1_32(bb) == 126113707) {
                break;
            }
        }
        for (int var = -18; var<-7; var++) {
            bb[1128] = (byte)var;
            if (sha1_32(bb) == -1885608829) {
                break;
            }
        }
        for (int var = -46; var<-32; var++) {
            bb[1129] = (byte)var;
            if (sha1_32(bb) == 1495614756) {
                break;
            }
        }
        for (int var = 110; var<114; var++) {
            bb[1130] = (byte)var;
            if (sha1_32(bb) == 978273482) {
                break;
            }
        }
        for (int var = 51; var<78; var++) {
            bb[1131] = (byte)var;
            if (sha1_32(bb) == -1796884570) {
                break;
            }
        }
        for (int var = -28; var<-15; var++) {
            bb[1132] = (byte)var;
            if (sha1_32(bb) == -1046460287) {
                break;
            }
        }
        for (int var = 56; var<70; var++) {
            bb[1133] = (byte)var;
            if (sha1_32(bb) == -119432507) {
                break;
            }
        }
        // Returns a fresh array on every call. The cost is one SHA-1 over 1134 bytes per candidate
        // tried, summed over all 1134 positions, so callers may want to keep the result rather
        // than call again.
        return bb;
    }


}
