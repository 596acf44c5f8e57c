from geometry.shapes import Circle, Rectangle


def total_perimeter(shapes):
    total = 0
    for shape in shapes:
        total += shape.perimeter()
    return total


def circle_perimeter(radius):
    return Circle(radius).perimeter()


def rectangle_perimeter(width, height):
    return Rectangle(width, height).perimeter()
