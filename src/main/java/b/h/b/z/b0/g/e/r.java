package b.h.b.z.b0.g.e;

import com.google.zxing.oned.rss.expanded.decoders.CurrentParsingState;

public final class r {
   private final CurrentParsingState b_4;
   private final b.h.b.v.a_2 a;
   private final StringBuilder c;

   public r(b.h.b.v.a_2 information) {
      this.b_4 = new CurrentParsingState();
      this.c = new StringBuilder();
      this.a = information;
   }

   public String a(StringBuilder buff, int initialPosition) throws b.h.b.j_2, b.h.b.e_2 {
      int currentPosition = initialPosition;
      String remaining = null;

      do {
         n_2 info = this.c(currentPosition, remaining);
         String parsedFields = q.a(info.b());
         if(parsedFields != null) {
            buff.append(parsedFields);
         }

         if(info.d()) {
            remaining = String.valueOf(info.c());
         } else {
            remaining = null;
         }

         if(currentPosition == info.a()) {
            return buff.toString();
         }

         currentPosition = info.a();
      } while(true);
   }

   // Numeric data goes on while one of the next four bits is set, or only a short tail remains
   private boolean m(int pos) {
      if(pos + 7 > this.a.l()) {
         return pos + 4 <= this.a.l();
      } else {
         for(int i = pos; i < pos + 3; ++i) {
            if(this.a.h(i)) {
               return true;
            }
         }

         return this.a.h(pos + 3);
      }
   }

   private o_2 e(int pos) throws b.h.b.e_2 {
      if(pos + 7 > this.a.l()) {
         int endPos = this.a.l();
         int numeric = this.f(pos, 4);
         return numeric == 0?new o_2(endPos, 10, 10):new o_2(endPos, numeric - 1, 10);
      } else {
         int firstDigit = this.f(pos, 7) - 8;
         return new o_2(pos + 7, firstDigit / 11, firstDigit % 11);
      }
   }

   public int f(int pos, int bits) {
      return g(this.a, pos, bits);
   }

   // Reads the given number of bits from pos as a big-endian value
   public static int g(b.h.b.v.a_2 information, int pos, int bits) {
      int value = 0;

      for(int i = 0; i < bits; ++i) {
         if(information.h(pos + i)) {
            value |= 1 << bits - i - 1;
         }
      }

      return value;
   }

   public n_2 c(int initialOffset, String current) throws b.h.b.e_2 {
      this.c.setLength(0);
      if(current != null) {
         this.c.append(current);
      }

      this.b_4.i(initialOffset);
      n_2 remaining = this.o();
      return remaining != null && remaining.d() ? new n_2(this.b_4.a(), this.c.toString(), remaining.c()) : new n_2(this.b_4.a(), this.c.toString());
   }

   // Decodes blocks in the current mode until one finishes or the position stops moving
   private n_2 o() throws b.h.b.e_2 {
      int current;
      boolean stop;
      l_2 object;
      do {
         current = this.b_4.a();
         if(this.b_4.c()) {
            object = this.n();
            stop = object.b();
         } else if(this.b_4.d()) {
            object = this.p();
            stop = object.b();
         } else {
            object = this.q();
            stop = object.b();
         }
      } while(current != this.b_4.a() && !stop);

      return object.a();
   }

   private boolean l(int pos) {
      if(pos + 5 > this.a.l()) {
         return false;
      } else {
         int fiveBitValue = this.f(pos, 5);
         if(fiveBitValue >= 5 && fiveBitValue < 16) {
            return true;
         } else if(pos + 7 > this.a.l()) {
            return false;
         } else {
            int sevenBitValue = this.f(pos, 7);
            if(sevenBitValue >= 64 && sevenBitValue < 116) {
               return true;
            } else if(pos + 8 > this.a.l()) {
               return false;
            } else {
               int eightBitValue = this.f(pos, 8);
               return eightBitValue >= 232 && eightBitValue < 253;
            }
         }
      }
   }

   private m_2 d(int pos) throws b.h.b.e_2 {
      int fiveBitValue;
      if((fiveBitValue = this.f(pos, 5)) == 15) {
         return new m_2(pos + 5, '$');
      } else if(fiveBitValue >= 5 && fiveBitValue < 15) {
         return new m_2(pos + 5, (char)(fiveBitValue + 48 - 5));
      } else {
         int sevenBitValue;
         if((sevenBitValue = this.f(pos, 7)) >= 64 && sevenBitValue < 90) {
            return new m_2(pos + 7, (char)(sevenBitValue + 1));
         } else if(sevenBitValue >= 90 && sevenBitValue < 116) {
            return new m_2(pos + 7, (char)(sevenBitValue + 7));
         } else {
            char decoded;
            switch(this.f(pos, 8)) {
            case 232:
               decoded = 33;
               break;
            case 233:
               decoded = 34;
               break;
            case 234:
               decoded = 37;
               break;
            case 235:
               decoded = 38;
               break;
            case 236:
               decoded = 39;
               break;
            case 237:
               decoded = 40;
               break;
            case 238:
               decoded = 41;
               break;
            case 239:
               decoded = 42;
               break;
            case 240:
               decoded = 43;
               break;
            case 241:
               decoded = 44;
               break;
            case 242:
               decoded = 45;
               break;
            case 243:
               decoded = 46;
               break;
            case 244:
               decoded = 47;
               break;
            case 245:
               decoded = 58;
               break;
            case 246:
               decoded = 59;
               break;
            case 247:
               decoded = 60;
               break;
            case 248:
               decoded = 61;
               break;
            case 249:
               decoded = 62;
               break;
            case 250:
               decoded = 63;
               break;
            case 251:
               decoded = 95;
               break;
            case 252:
               decoded = 32;
               break;
            default:
               throw b.h.b.e_2.a();
            }

            return new m_2(pos + 8, decoded);
         }
      }
   }

   private boolean k(int pos) {
      if(pos + 5 > this.a.l()) {
         return false;
      } else {
         int fiveBitValue = this.f(pos, 5);
         if(fiveBitValue >= 5 && fiveBitValue < 16) {
            return true;
         } else if(pos + 6 > this.a.l()) {
            return false;
         } else {
            int sixBitValue = this.f(pos, 6);
            return sixBitValue >= 16 && sixBitValue < 63;
         }
      }
   }

   private m_2 b(int pos) {
      int fiveBitValue;
      if((fiveBitValue = this.f(pos, 5)) == 15) {
         return new m_2(pos + 5, '$');
      } else if(fiveBitValue >= 5 && fiveBitValue < 15) {
         return new m_2(pos + 5, (char)(fiveBitValue + 48 - 5));
      } else {
         int sixBitValue = this.f(pos, 6);
         if(sixBitValue >= 32 && sixBitValue < 58) {
            return new m_2(pos + 6, (char)(sixBitValue + 33));
         } else {
            char decoded;
            switch(sixBitValue) {
            case 58:
               decoded = 42;
               break;
            case 59:
               decoded = 44;
               break;
            case 60:
               decoded = 45;
               break;
            case 61:
               decoded = 46;
               break;
            case 62:
               decoded = 47;
               break;
            default:
               throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixBitValue);
            }

            return new m_2(pos + 6, decoded);
         }
      }
   }

   private l_2 n() {
      while(this.k(this.b_4.a())) {
         m_2 decodedChar = this.b(this.b_4.a());
         this.b_4.i(decodedChar.a());
         if(decodedChar.c()) {
            n_2 info = new n_2(this.b_4.a(), this.c.toString());
            return new l_2(info, true);
         }

         this.c.append(decodedChar.b());
      }

      if(this.h(this.b_4.a())) {
         this.b_4.b(3);
         this.b_4.h();
      } else if(this.i(this.b_4.a())) {
         if(this.b_4.a() + 5 < this.a.l()) {
            this.b_4.b(5);
         } else {
            this.b_4.i(this.a.l());
         }

         this.b_4.g();
      }

      return new l_2(false);
   }

   private l_2 p() throws b.h.b.e_2 {
      while(true) {
         if(this.l(this.b_4.a())) {
            m_2 decodedChar = this.d(this.b_4.a());
            this.b_4.i(decodedChar.a());
            if(decodedChar.c()) {
               n_2 info = new n_2(this.b_4.a(), this.c.toString());
               return new l_2(info, true);
            }

            this.c.append(decodedChar.b());
         } else {
            if(this.h(this.b_4.a())) {
               this.b_4.b(3);
               this.b_4.h();
            } else if(this.i(this.b_4.a())) {
               if(this.b_4.a() + 5 < this.a.l()) {
                  this.b_4.b(5);
               } else {
                  this.b_4.i(this.a.l());
               }

               this.b_4.f();
            }

            return new l_2(false);
         }
      }
   }

   // True for the bit pattern 0 0 1 0 0, cut short at the end of the data
   private boolean i(int pos) {
      if(pos + 1 > this.a.l()) {
         return false;
      } else {
         int i;
         for(i = 0; i < 5 && i + pos < this.a.l(); ++i) {
            if(i == 2) {
               if(!this.a.h(pos + 2)) {
                  return false;
               }
            } else if(this.a.h(pos + i)) {
               return false;
            }
         }

         return true;
      }
   }

   // True when up to four following bits are all clear
   private boolean j(int pos) {
      if(pos + 1 > this.a.l()) {
         return false;
      } else {
         for(int i = 0; i < 4 && i + pos < this.a.l(); ++i) {
            if(this.a.h(pos + i)) {
               return false;
            }
         }

         return true;
      }
   }

   private l_2 q() throws b.h.b.e_2 {
      while(true) {
         if(this.m(this.b_4.a())) {
            o_2 decodedNumeric = this.e(this.b_4.a());
            this.b_4.i(decodedNumeric.a());
            if(!decodedNumeric.f()) {
               this.c.append(decodedNumeric.b());
               if(!decodedNumeric.g()) {
                  this.c.append(decodedNumeric.c());
                  continue;
               }

               n_2 info = new n_2(this.b_4.a(), this.c.toString());
               return new l_2(info, true);
            }

            n_2 lastInfo;
            if(decodedNumeric.g()) {
               lastInfo = new n_2(this.b_4.a(), this.c.toString());
               return new l_2(lastInfo, true);
            }

            lastInfo = new n_2(this.b_4.a(), this.c.toString(), decodedNumeric.c());
            return new l_2(lastInfo, true);
         }

         if(this.j(this.b_4.a())) {
            this.b_4.f();
            this.b_4.b(4);
         }

         return new l_2(false);
      }
   }

   // True when the next three bits exist and are all clear
   private boolean h(int pos) {
      if(pos + 3 > this.a.l()) {
         return false;
      } else {
         for(int i = pos; i < pos + 3; ++i) {
            if(this.a.h(i)) {
               return false;
            }
         }

         return true;
      }
   }
}
