/*
 * Runs a JBox2D simulation that moves each child view of a ViewGroup as a circle or box inside
 * four static walls. Pixel values are divided by pixelsPerUnit to get world units and multiplied
 * back when positions are copied to views. setSize must supply the pixel size before onLayout,
 * which builds the world, the walls and a body per child, storing each body in its view's tag.
 * step needs that world, since it advances it and writes positions back, while applyGravity sets
 * the gravity direction and nudges bodies until sensor readings settle.
 */
package app.gravity.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.metal_3d.laser.R;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.Random;

public class GravityWorld
{
    /**
     * Fifty pixels make one physics unit, so toWorld(100) is 2; the walls also use it as their
     * half-thickness, giving toWorld(50) = 1 unit.
     */
    private float pixelsPerUnit = 50;
    private int width;
    private int height;
    private boolean enabled = true;
    private World world;
    private ViewGroup container;
    private Body
        bottomWall,
        topWall,
        leftWall,
        rightWall;
    /** 摩擦力 */
    private float bodyFriction = 0.3f;
    /** 气泡密度 */
    private float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /** 反弹力 */
    private float bodyBounce = 0.3f;
    /**
     * Sensor reading recorded by isStable, with per-axis counts of consecutive near-equal readings
     * capped at 10.
     */
    private float lastX, lastY;
    private int stableCountX, stableCountY;
    private final Random random = new Random();
    
    public GravityWorld(ViewGroup viewGroup) {
        container = viewGroup;
    }
    
    /** 创建body，用于设置显示相关的属性 */
    private void addBody(World world, View view) {
        //--------------------------------------------------------------------------------
        // 创建body
        //--------------------------------------------------------------------------------
        BodyDef def = new BodyDef();
        // 动态刚体，跟静态刚体相反，参见b2_staticBody
        def.type = BodyType.DYNAMIC;
        // 以view中心作为刚体位置
        def.position.set(
                toWorld( view.getX() + view.getWidth() * 0.5f),
                toWorld( view.getY() + view.getHeight() * 0.5f)
        );
        
        //--------------------------------------------------------------------------------
        // 向刚体添加fixture
        //--------------------------------------------------------------------------------
        // fixture负责刚体的碰撞检测等相关的一些元素，如摩擦力、密度、反弹、过虑器fileter等。
        final Boolean isCircle = (Boolean) view.getTag(R.id.gravity_keyboard_view_circle_tag);
        // A circle is used only when the tag holds Boolean.TRUE; a missing or false tag gives a
        // box.
        Shape shape = isCircle != null && isCircle.booleanValue() ? createCircleShape(view) :
                                               createRectShape(view);
        // A per-view density tag overrides the display density; either value is scaled by 239/360,
        // so a display density of 3.0 gives a fixture density of about 1.99.
        Float density = (Float) view.getTag(R.id.gravity_keyboard_view_density_tag);
        FixtureDef fixtures = new FixtureDef();
        // 设置fixture的形状
        fixtures.shape = shape;
        // 这种摩擦力，它表示当两物体相碰时，一个物体的摩擦力阻止另一个物体施加在它身上的力。
        fixtures.friction = bodyFriction;
        // 密度
        fixtures.density = (density != null ? density : displayDensity) * 239 / 360;
        // 反弹力
        fixtures.restitution = bodyBounce;
        //--------------------------------------------------------------------------------
        // 执行本体定义与fixture定义并创建实际刚体。
        //--------------------------------------------------------------------------------
        // 创建刚体并添加fixture。
        Body body = world.createBody(def);
        // The body is then linked to its view and given a random impulse whose components come
        // from random.nextInt(100) - 50, so each lies in -50..49.
        body.createFixture(fixtures);
        // 设置已创建的刚体关联view,方便后面同步状态使用
        view.setTag(R.id.gravity_keyboard_body_tag, body);
        // 给body一个随机方向的冲量
        body.applyLinearImpulse(new Vec2(random.nextInt(100) - 50, random.nextInt(100) - 50), body.getPosition());
    }
    
    /** 创建圆形 */
    private Shape createCircleShape(View view) {
        Shape circle = new CircleShape();
        // The radius comes from the width alone, so a non-square view gets a circle of half its
        // width.
        circle.setRadius(toWorld(view.getWidth() * 0.5f));
        return circle;
    }
    
    /**
     * 创建矩形
     */
    private Shape createRectShape(View view) {
        PolygonShape rect = new PolygonShape();
        // setAsBox takes half-extents, so halving the view size gives a box the same size as the
        // view.
        rect.setAsBox(
                toWorld(view.getWidth() * 0.5f),
                toWorld(view.getHeight() * 0.5f)
        );
        return rect;
    }

    /** 创建边框 */
    private void createSideWalls() {
        // Each side wall is 2 units thick and twice the container height tall, since both values
        // are half-extents.
        float wallHalfWidth = toWorld(pixelsPerUnit);
        float wallHalfHeight = toWorld(height);

        BodyDef wallDef = new BodyDef();
        wallDef.type = BodyType.STATIC;

        PolygonShape wallShape = new PolygonShape();
        wallShape.setAsBox(wallHalfWidth, wallHalfHeight);

        FixtureDef wallFixture = new FixtureDef();
        wallFixture.shape = wallShape;
        wallFixture.density = 0.5f;
        wallFixture.friction = 0.3f;
        wallFixture.restitution = 0.5f;

        // Create left wall
        wallDef.position.set(-wallHalfWidth, wallHalfHeight);
        // Centred at x = -1, the left wall's inner face lies on x = 0, and centred at y =
        // halfHeight it spans 0 to twice the height.
        leftWall = world.createBody(wallDef);
        leftWall.createFixture(wallFixture);

        // Create right wall
        wallDef.position.set(toWorld(width) + wallHalfWidth, 0);
        // Its inner face lies on toWorld(width); centred at y = 0 it spans -toWorld(height) to
        // toWorld(height), which still covers the container.
        rightWall = world.createBody(wallDef);
        rightWall.createFixture(wallFixture);
    }
    
    /** 创建边框 */
    private void createTopBottomWalls() {
        BodyDef wall = new BodyDef();
        wall.type = BodyType.STATIC;
        PolygonShape wallShape = new PolygonShape();
        // A half-width of toWorld(width) centred at x = 0 spans -width..width, wide enough for the
        // whole container.
        final float x = toWorld(width);
        final float y = toWorld(pixelsPerUnit);
        wallShape.setAsBox(x, y);
        
        FixtureDef wallFixture = new FixtureDef();
        wallFixture.shape = wallShape;
        wallFixture.density = 0.5f;
        wallFixture.friction = 0.3f;
        wallFixture.restitution = 0.5f;
        
        // The top wall's lower face lies on y = 0.
        wall.position.set(0, -y);
        topWall = world.createBody(wall);
        topWall.createFixture(wallFixture);
        
        // The bottom wall's upper face lies on toWorld(height), the container's bottom edge.
        wall.position.set(0, toWorld(height) + y);
        bottomWall = world.createBody(wall);
        bottomWall.createFixture(wallFixture);
    }
    
    /** 重置物理世界，一般用于初始化和屏幕尺寸变化监听的时候使用。 */
    private void resetWorld() {
        // Positive y points down the screen, matching view coordinates. Later calls rebuild only
        // the walls so they follow a new size, while existing bodies keep their state.
        if (world == null) {
            // 创建physical world，初始重力为(0, 10)
            world = new World(new Vec2(0.0f, 10.0f));
            createTopBottomWalls();
            createSideWalls();
        } else {
            world.destroyBody(topWall);
            world.destroyBody(bottomWall);
            world.destroyBody(leftWall);
            world.destroyBody(rightWall);
            createTopBottomWalls();
            createSideWalls();
        }
        
        final int counts = container.getChildCount();
        // Bounds are in pixels relative to the container, the same space as view.getX and getY.
        final float leftBounds = 0,
                topBounds = 0,
                rightBounds = container.getWidth() + leftBounds,
                bottomBounds = container.getHeight() + topBounds;
        // 为view创建对应的b2Body对象
        for (int i = 0; i < counts; i++) {
            View view = container.getChildAt(i);
            // 如果已经存在关联Body,则不创建
            Body body = (Body) view.getTag(R.id.gravity_keyboard_body_tag);
            // A body takes its position from the view only in addBody, so a clamped view needs a
            // new body. The old one is destroyed first so each view keeps a single body.
            if (body == null) {
                addBody(world, view);
            } else if(clampToBounds(leftBounds, rightBounds, topBounds, bottomBounds, view)) {
                // view越界后位置已被修正，需删除旧body后重新创建。
                world.destroyBody(body);
                addBody(world, view);
            }
        }
    }

    /** 判断重力变化是否已连续10次小于灵敏度 */
    private boolean isStable(float gravityX, float gravityY, float sensity) {
        // Example with sensity 0.5: readings that change by 0.1 per call raise both counters to 10
        // after ten calls, and then the method returns true; one larger jump resets that axis to
        // 0.
        final boolean xs = Math.abs(gravityX - lastX) < sensity;
        if (xs) {
            if (stableCountX < 10) {
                stableCountX++;
            }
        } else {
            stableCountX = 0;
        }

        final boolean ys = Math.abs(gravityY - lastY) < sensity;
        if (ys) {
            if (stableCountY < 10) {
                stableCountY++;
            }
        } else {
            stableCountY = 0;
        }
        final boolean isStable = stableCountX >= 10 && stableCountY >= 10;
        // The last reading is frozen once stable, so slow drift builds up against it until it
        // exceeds sensity and breaks stability.
        if (!isStable) {
            lastX = gravityX;
            lastY = gravityY;
        }
        return isStable;
    }

    private float toPixels(final float n)
    {
        return n * pixelsPerUnit;
    }

    private float toWorld(final float n)
    {
        return n / pixelsPerUnit;
    }

    private float toDegrees(final float n)
    {
        // Converts radians to degrees with 3.14 as pi, so one radian gives about 57.3.
        return n / 3.14f * 180;
    }

    /**
     * 处理气泡越界
     * @return 是否修改了位置
     */
    private boolean clampToBounds(float leftBounds, float rightBounds, float topBounds, float bottomBounds, View view) {
        // Example in a 500-pixel-high container: a 100-pixel view at y = -20 moves to 0, and one
        // at y = 450 moves to 400; x is clamped the same way.
        boolean update = false;
        if (view.getY() < topBounds) {
            update = true;
            view.setY(topBounds);
        } else if (view.getY() + view.getHeight() > bottomBounds) {
            update = true;
            view.setY(bottomBounds - view.getHeight());
        }

        if (view.getX() < leftBounds) {
            update = true;
            view.setX(leftBounds);
        } else if(view.getX() + view.getWidth() > rightBounds) {
            update = true;
            view.setX(rightBounds - view.getWidth());
        }
        return update;
    }

    /** 同步physical world算后的状态到view上 */
    public void step() {
        if (!enabled) return;
        // A fixed 1/60-second step with 3 velocity and 10 position iterations, whatever the actual
        // time between calls.
        world.step(1f / 60f, 3, 10);
        final int counts = container.getChildCount();
        for (int i = 0; i < counts; i++) {
            final View view = container.getChildAt(i);
            final Body body =
                    (Body) view.getTag(R.id.gravity_keyboard_body_tag);
            if (null != body) {
                // The body position is the centre, so half the view size is subtracted to get its
                // top-left corner.
                view.setX(toPixels(body.getPosition().x) - view.getWidth() * 0.5f);
                view.setY(toPixels(body.getPosition().y) - view.getHeight() * 0.5f);
                // Java's % keeps the sign, so the rotation stays within -360..360.
                view.setRotation(toDegrees(body.getAngle()) % 360);
            }
        }
        container.invalidate();
    }
    
    /** 视图大小发生变化 */
    public void onLayout() {
        resetWorld();
    }

    /**
     * 根据重力传感器初始化重力值
     * @param gravityX 加速度传感器x轴重力
     * @param gravityY 加速度传感器y轴重力
     * @param sensity 重力灵敏度
     */
    public void applyGravity(float gravityX, float gravityY, float sensity) {
        if (world != null && world.getGravity() != null) {
            // Only the sign of each reading is used, so gravity is ±10 per axis; a reading of
            // exactly 0 counts as negative.
            world.getGravity().x = gravityX > 0 ? 10 : -10;
            world.getGravity().y = gravityY > 0 ? 10 : -10;
        }
        // While readings are unstable, each body gets the raw sensor vector as an impulse at its
        // centre.
        if (isStable(gravityX, gravityY, sensity)) return;
        final int counts = container.getChildCount();
        for (int i = 0; i < counts; i++) {
            Vec2 gravity = new Vec2(gravityX, gravityY);
            final Body body =
                    (Body) container.getChildAt(i)
                            .getTag(R.id.gravity_keyboard_body_tag);
            if (null != body) {
                body.applyLinearImpulse(gravity, body.getPosition());
            }
        }
    }

    /**
     * Pixel size read by the wall builders; set it before onLayout.
     */
    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 开始 */
    public void start() {
        setActive(true);
    }

    /** 停止 */
    public void stop() {
        setActive(false);
    }

    public void setActive(boolean active) {
        // When false, step returns at once and the views stay where they are.
        enabled = active;
        container.invalidate();
    }
}
